package app.viewmodel

import com.pelnoren.bkfire.club.app.ui.viewmodel.MagicDetailsViewModel
import app.ui.model.ServiceImageResultUiState

class SelectedImageCoroutine(private val viewModel: MagicDetailsViewModel, private val position: Int) {

    fun run() {
        val imgModels = viewModel.stateFlow.value.resultUiState.imgModels
        val resultUiState = ServiceImageResultUiState(imgModels, position)
        // An out-of-range position or missing image info disables grading instead of throwing.
        val canGrade = imgModels.getOrNull(position)?.serviceImageInfo?.canGrade ?: false
        viewModel.stateStore.value.updateState {
            it.copy(resultUiState = resultUiState, imgGradeEnable = canGrade)
        }
    }

}
