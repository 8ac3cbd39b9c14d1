/*
 * Marks the image at the given index as selected in the details state and recomputes whether the
 * user may grade it.
 */
package app.viewmodel

class SelectedImageFlow(
    private val viewModel: ArtworkResultDetailsViewModel,
    private val index: Int,
) {
    suspend fun invoke() {
        val imgListState = viewModel.stateFlow.value.imgListUiState
        val models = imgListState.imgModels
        // An index outside imgModels throws here, before any state changes.
        val selectedModel = models[index]
        val gradeEnable = viewModel.canUserGrade(selectedModel)
        viewModel.updateState {
            copy(
                imgListUiState = imgListState.copy(
                    selectedPosition = index,
                    selectedModel = selectedModel,
                ),
                imgGradeEnable = gradeEnable,
            )
        }
    }
}
