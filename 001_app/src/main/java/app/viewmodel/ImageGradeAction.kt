/*
 * Rates the currently selected result image as liked or disliked on the server, saves the magic
 * progress, and toasts the outcome.
 */
package app.viewmodel

import app.network.repository.AIRepository
import app.network.repository.imageGrade
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageGradeAction(
    private val viewModel: MagicDetailViewModel,
    private val like: Boolean,
) {
    suspend fun run() {
        val resultState = viewModel.stateFlow.value.resultUiState
        val images = resultState.imgModels
        val image = images.getOrNull(resultState.selectedPosition)
        // Returns before any request when the selected position is out of range or the image has
        // no server id.
        val imageId = image?.serviceImageInfo?.id ?: return

        viewModel.sendBack()
        val response = withContext(Dispatchers.IO) {
            // The like flag maps to grade 1 and a dislike to grade 2.
            val grade = if (!like) 2 else 1
            AIRepository.requestApi(10000L) { imageGrade(imageId, grade) }
        }
        // Progress is saved with false whatever the request returned, and before the dismiss
        // signal.
        val magicRecordId = viewModel.stateFlow.value.magicRecordId
        if (magicRecordId != null) {
            viewModel.saveMagicProgress(magicRecordId, false)
        }
        viewModel.sendDismiss()

        // Only a null response counts as failure. Any non-null response gets the like or dislike
        // toast.
        if (response == null) {
            viewModel.showToastRes(R.string.network_error)
        } else if (like) {
            viewModel.showToastRes(R.string.img_like_toast)
        } else {
            viewModel.showToastRes(R.string.img_dislike_toast)
        }
    }
}
