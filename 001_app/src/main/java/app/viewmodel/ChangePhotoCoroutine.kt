/*
 * Crops a picked bitmap, saves the crop and uploads the saved result as the user's header image,
 * each step stopping with a toast if it fails. Cropping and saving run on the IO dispatcher, and
 * the upload goes through async with the default request mode. sendBack is called once cropping
 * succeeds, and sendDismiss is called on the later failure paths. Success sends a BackEvent and
 * logs an analytics event.
 */
package app.viewmodel

import android.graphics.Bitmap
import app.analytics.AnalyticsHelper
import app.async.async
import app.network.repository.UserRepository
import app.network.RequestMode
import app.ui.model.ViewEvent
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun BitmapIntentViewModel.changePhotoCoroutine(sourceBitmap: Bitmap?) {
    val cropBitmap =
        withContext(Dispatchers.IO, CropBitmapJob(sourceBitmap))
    if (cropBitmap == null) {
        showToast("Crop Image Error")
        return
    }
    sendBack()
    val saveImageResult =
        withContext(Dispatchers.IO, SaveBitmapJob(cropBitmap))
    // A null or blank save result counts as failure, so the upload only ever receives a non-blank
    // value.
    if (saveImageResult.isNullOrBlank()) {
        showToast("Save Image Error")
        sendDismiss()
        return
    }
    val response =
        async(RequestMode.DEFAULT) {
            UserRepository.userHeader(saveImageResult)
        }
    if (response == null) {
        showToastRes(R.string.network_error)
        sendDismiss()
        return
    }
    val errorCode = response.errorCode
    val message = response.errorMessage
    // 403: show the message, then close the screen after a short delay
    if (errorCode == 403) {
        sendDismiss()
        showToast(message)
        delay(100)
        eventBus.value.sendEvent(ViewEvent.CloseEvent)
        return
    }
    if (response.isSuccess()) {
        eventBus.value.sendEvent(ViewEvent.BackEvent)
        AnalyticsHelper.trackEvent("account_avatar", null)
        return
    }
    // Any other unsuccessful response shows the server message and dismisses.
    showToast(message)
    sendDismiss()
}
