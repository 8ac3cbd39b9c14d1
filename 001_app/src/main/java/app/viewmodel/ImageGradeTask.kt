/*
 * Grades the selected artwork image as liked or disliked, then folds the server's reply back into
 * the details screen state. run reads the selection, calls the grade API on the IO dispatcher
 * behind a loading indicator, and swaps the graded image into the list. It then updates the
 * selection and grade-enable flag, shows a toast and logs an analytics event. Both failure paths
 * show a toast and leave the state untouched.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import kotlinx.coroutines.withContext
import app.network.repository.AIRepository
import app.ui.model.ArtworkResultDetailsUiState
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers

class ImageGradeTask(private val viewModel: ArtworkResultDetailsViewModel, private val isLike: Boolean) {

    suspend fun run() {
        // Does nothing without a selected image or its service id; the cast assumes the flow holds
        // an ArtworkResultDetailsUiState.
        val selectedModel =
            (viewModel.stateFlow.value as ArtworkResultDetailsUiState).imgListUiState.selectedModel
                ?: return
        val imgId = selectedModel.serviceImageInfo.id ?: return
        viewModel.showLoading()
        val response = withContext(Dispatchers.IO) {
            AIRepository.requestApi(10000L) {
                AIRepository.getApi().gradeImage(
                    imgId,
                    // 1 = like, 2 = dislike
                    if (isLike) 1 else 2
                )
            }
        }
        viewModel.hideLoading()
        if (response == null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }
        val serviceImageInfo = response.data
        // A reply without data carries its own error message, shown as is.
        if (serviceImageInfo == null) {
            viewModel.showToast(response.errorMessage)
            return
        }
        // State is read again because it may have changed while the request was suspended.
        val currentState =
            (viewModel.stateFlow.value as ArtworkResultDetailsUiState).imgListUiState
        val newModels = currentState.imgModels.toMutableList()
        val newModel = selectedModel.copy(serviceImageInfo = serviceImageInfo)
        // The graded image is found by id; if it has left the list, the list stays unchanged.
        val gradedIndex = currentState.imgModels.indexOfFirst { it.serviceImageInfo.id == imgId }
        if (gradedIndex >= 0) newModels[gradedIndex] = newModel
        // For example, if the selection moved from image 5 to image 7 meanwhile, image 7 stays
        // selected and imgGradeEnable is kept.
        val stillSelected = currentState.selectedModel?.serviceImageInfo?.id == imgId
        val newState = currentState.copy(
            imgModels = newModels,
            selectedModel = if (stillSelected) newModel else currentState.selectedModel
        )
        val isEnable =
            viewModel.canUserGrade(newModel)
        viewModel
            .updateState {
                copy(imgListUiState = newState, imgGradeEnable = if (stillSelected) isEnable else imgGradeEnable)
            }
        if (isLike) {
            viewModel.showToastRes(R.string.img_like_toast)
        } else {
            viewModel.showToastRes(R.string.img_dislike_toast)
        }
        AnalyticsHelper.trackEvent(
            "history_islike", mapOf(
                "islike" to (if (isLike) "true" else "false"),
                "work_id" to imgId
            )
        )
    }

}
