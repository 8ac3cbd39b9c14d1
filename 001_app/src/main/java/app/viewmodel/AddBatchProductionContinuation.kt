/*
 * Moves the batch production selection one item forward unless adding is disabled or no later item
 * exists, then revalidates the submission.
 */
package app.viewmodel

import app.ui.model.ArtRoomUiState

suspend fun ArtCreateViewModel.addBatchProductionContinuation() {
    val state = stateFlow.value as ArtRoomUiState
    val batchState = state.artRoomBatchProductionState
    if (!batchState.addEnable) {
        return
    }
    val selectedPosition = batchState.selectedPosition
    if (selectedPosition < 0) {
        return
    }
    if (selectedPosition + 1 >= batchState.artBatchProductions.size) {
        return
    }
    val postToServer = batchState.artBatchProductions[selectedPosition + 1]
    
    // With four items at position 1, the new position is 2 and addEnable is 2 < 3, true; from 2 it
    // is 3 < 3, false, so reaching the last item disables advancing.
    val copy = batchState.copy(
        selectedBatchProduction = postToServer,
        selectedPosition = selectedPosition + 1,
        subEnable = true,
        addEnable = batchState.selectedPosition + 1 < batchState.artBatchProductions.size - 1
    )
    updateState {
        copy(artRoomBatchProductionState = copy)
    }
    validateSubmission()
}
