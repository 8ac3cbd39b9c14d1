/*
 * Toggles the like on the current artwork. It sends the opposite of its like flag to the server
 * off the main thread. On success it flips the flag and the star count locally, posts the new
 * artwork on the bus and logs an analytics event.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.network.repository.AIRepository
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hides the loading dialog on every path after the request, including when there is no artwork, so
 * it never stays open.
 */
internal suspend fun ArtworkCommentViewModel.likeWork() {
    showLoading()
    val uiState = stateFlow.value
    val artwork = uiState.artwork
    if (artwork == null) {
        hideLoading()
        return
    }
    val starStatus = artwork.starStatus
    val continuation = withContext(Dispatchers.IO) {
        // Passing true asks for a like, so any starStatus other than 1 is treated as not liked.
        AIRepository.likeImg(artwork.id, starStatus != 1)
    }
    hideLoading()
    // A null result shows the generic network error, while a result that is not a success shows
    // the server's own message.
    if (continuation == null) {
        showToastRes(R.string.network_error)
        return
    }
    if (!continuation.isSuccess()) {
        showToast(continuation.errorMessage)
        return
    }
    // For example, liked with star 5 gives starStatus 0 and star 4. Liked with star 0 would give
    // -1, which is clamped to 0. Not liked with star 5 gives 1 and 6.
    val newArtwork = if (artwork.starStatus == 1) {
        val starCount = artwork.star - 1
        artwork.copy(
            starStatus = 0,
            star = if (starCount < 0) 0 else starCount
        )
    } else {
        artwork.copy(
            starStatus = 1,
            star = artwork.star + 1
        )
    }
    updateState { copy(artwork = newArtwork) }
    // Posts the updated artwork under this key on the shared bus for any subscribers.
    FlowBus.post("event_artwork_item_like_state_change", newArtwork)
    if (newArtwork.starStatus == 1) {
        AnalyticsHelper.logEvent("casepicture_like", mapOf("casepicture_id" to newArtwork.id.toString()))
    } else {
        AnalyticsHelper.logEvent("casepicture_dislike", mapOf("casepicture_id" to newArtwork.id.toString()))
    }
}
