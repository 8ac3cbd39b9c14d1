/*
 * Moves the batch-production selection one position down, updates which step buttons are enabled,
 * then revalidates the submission.
 */
package app.viewmodel

class BatchProductionSubscriber(
    private val viewModel: ArtCreateViewModel
) {

    fun subBatchProduction() {
        val batchProductionState = viewModel.stateFlow.value.artRoomBatchProductionState
        if (!batchProductionState.subEnable) return
        val index = batchProductionState.selectedPosition
        if (index < 0) return
        val finalIndex = index - 1
        // Returns with no change when stepping down is disabled, nothing is selected, or position
        // 0 is already selected.
        if (finalIndex < 0) return
        val productions = batchProductionState.artBatchProductions
        // E.g. from index 2 in a 4-item list, the selection moves to 1, with subEnable true and
        // addEnable true.
        viewModel.updateState {
            copy(
                artRoomBatchProductionState = batchProductionState.copy(
                    selectedBatchProduction = productions[finalIndex],
                    selectedPosition = finalIndex,
                    subEnable = finalIndex > 0,
                    addEnable = finalIndex < productions.size - 1
                )
            )
        }
        viewModel.validateSubmission()
    }


}
