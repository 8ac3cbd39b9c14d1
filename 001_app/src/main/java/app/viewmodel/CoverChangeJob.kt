/*
 * Crops the given bitmap and saves it on Dispatchers.IO, then uploads the saved path as the user's
 * cover. Each failure shows a toast and stops. The success path sends only RetryEvent and logs
 * account_cover, with no sendDismiss call.
 */
package app.viewmodel

import android.graphics.Bitmap
import app.analytics.AnalyticsHelper
import app.network.repository.UserRepository
import app.network.RequestConfig
import app.network.runRequest
import app.ui.model.ViewEvent
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CoverChangeJob(private val viewModel: BitmapIntentViewModel, private val bitmap: Bitmap?) {
    suspend fun run() {
        val croppedBitmap = withContext(Dispatchers.IO) { CropBitmapJob(bitmap).run() }
        // A failed crop returns before sendBack is called, so this branch has no sendDismiss to
        // pair with it.
        if (croppedBitmap == null) {
            viewModel.showToast("Crop Image Error")
            return
        }

        viewModel.sendBack()
        val savedPath = withContext(Dispatchers.IO) { SaveBitmapJob(croppedBitmap).run() }
        if (savedPath.isNullOrBlank()) {
            viewModel.showToast("Save Image Error")
            viewModel.sendDismiss()
            return
        }

        val response = runRequest(RequestConfig.DEFAULT) { UserRepository.updateUserCover(savedPath) }
        if (response == null) {
            viewModel.showToastRes(R.string.network_error)
            viewModel.sendDismiss()
            return
        }

        val errorCode = response.errorCode
        val errorMsg = response.errorMessage

        // A 403 is checked before isSuccess. It dismisses, shows the message, waits 100 ms, then
        // sends CloseEvent rather than only showing a toast.
        if (errorCode == 403) {
            viewModel.sendDismiss()
            viewModel.showToast(errorMsg)
            delay(100)
            viewModel.eventBus.value.sendEvent(ViewEvent.CloseEvent)
            return
        }

        if (!response.isSuccess()) {
            viewModel.showToast(errorMsg)
            viewModel.sendDismiss()
            return
        }

        viewModel.eventBus.value.sendEvent(ViewEvent.RetryEvent)

        AnalyticsHelper.trackEvent("account_cover", null)
    }
}
