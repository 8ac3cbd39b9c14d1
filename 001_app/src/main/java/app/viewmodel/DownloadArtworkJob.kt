/*
 * Downloads an artwork image, with or without a frame, after checks on login and an A/B flag. A
 * logged-out user asking for the unframed image only gets a confirm dialog event. A logged-out
 * user whose abTestDownload is "a" must first pass the downloadExample check, while logged-in
 * users skip it. downloadImage runs on Dispatchers.Default, and its result picks the success or
 * failure toast.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.context.AppContextHolder
import app.imageutils.downloadImage
import app.network.repository.AIRepository
import app.storage.UserSession
import app.ui.model.DialogUiEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Artwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ArtworkResultViewModel.downloadArtworkJob(isDownloadWithFrame: Boolean, artwork: Artwork) {
    if (!isDownloadWithFrame && !UserSession.isLoggedIn()) {
        eventBus.value.sendEvent(DialogUiEvent.DialogConfirmUiEvent)
        return
    }
    // Only a logged-out user can land in group a. Because the earlier guard already returned for
    // unframed logged-out requests, this check only affects framed downloads.
    val isAbDownloadA = if (!UserSession.isLoggedIn()) {
        val userInfo = UserSession.userInfo
        userInfo?.abTestDownload == "a"
    } else {
        false
    }
    // Every exit after this call runs hideLoading first, so the two stay paired.
    showLoading()
    if (isAbDownloadA) {
        val downloadRespoonse = AIRepository.downloadExample(artwork.id)
        if (downloadRespoonse == null) {
            hideLoading()
            showToastRes(R.string.network_error)
            return
        } else if (downloadRespoonse.errorCode == 202) {
            hideLoading()
            eventBus.value.sendEvent(DialogUiEvent.DialogDismissUiEvent)
            AnalyticsHelper.logEvent(
                "art_casepicture_downloadlimit",
                linkedMapOf("casepicture_id" to artwork.id.toString())
            )
            return
        } else if (!downloadRespoonse.isSuccess()) {
            hideLoading()
            showToast(downloadRespoonse.errorMessage)
            return
        }
    }
    val context = AppContextHolder.application
    val result = withContext(Dispatchers.Default) {
        downloadImage(context = context, artWorkUrl = artwork.url, isDownloadWithFrame = isDownloadWithFrame)
    }
    hideLoading()
    if(result){
        showToastRes(R.string.download_success)
        AnalyticsHelper.logEvent(
            "art_casepicture_download",
            linkedMapOf(
                "casepicture_id" to artwork.id.toString(),
                "style" to if (isDownloadWithFrame) "frame" else "original"
            )
        )
    }else {
        showToastRes(R.string.download_failed)
    }
}
