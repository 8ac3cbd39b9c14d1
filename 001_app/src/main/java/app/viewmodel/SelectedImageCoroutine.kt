/*
 * Selects the image at a position while keeping the current image list, and sets grading from that
 * image.
 */
package app.viewmodel

import app.ui.model.ResultUiState

class SelectedImageCoroutine(private val viewModel: MagicDetailViewModel, private val position: Int) {

    fun run() {
        val imgModels = viewModel.stateFlow.value.resultUiState.imgModels
        val resultUiState = ResultUiState(imgModels, position)
        // A position out of range, or an image without service info, yields false.
        val canGrade = imgModels.getOrNull(position)?.serviceImageInfo?.canGrade ?: false
        viewModel.stateStore.value.updateState {
            it.copy(resultUiState = resultUiState, imgGradeEnable = canGrade)
        }
    }

}
