/*
 * Saves the dialog's current video by downloading it on the IO dispatcher and reports the outcome
 * as a message; a missing or blank path fails at once without downloading.
 */
package app.ui.dialog

import app.imageutils.DownloadVideoCoroutine
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveVideoCoroutine(private val owner: MagicVideoDialog) {

    suspend operator fun invoke() {
        val videoUrl = owner.viewModel.uiState.value.videoUiState.videoPath
        if (videoUrl.isNullOrBlank()) {
            owner.showMessageRes(R.string.save_failed, 0)
            return
        }
        // The context is taken before switching dispatchers; requireContext throws if the fragment
        // is detached.
        val context = owner.requireContext()
        val downloadResult = withContext(Dispatchers.IO) { DownloadVideoCoroutine(context, videoUrl).download() }
        if (downloadResult) {
            owner.showMessageRes(R.string.success, 0)
        } else {
            owner.showMessageRes(R.string.save_failed, 0)
        }
    }
}
