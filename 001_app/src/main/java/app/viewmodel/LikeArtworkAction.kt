/*
 * Toggles the like on the artwork at a list position. sendBack and sendDismiss bracket the IO
 * request. Only a successful response changes anything: the artwork's status and count are
 * flipped, the matching entry in state is replaced by id, the new artwork is posted on the bus and
 * a like or dislike analytics event is logged.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.network.repository.AIRepository
import app.async.Async
import app.analytics.AnalyticsHelper
import kotlinx.coroutines.Dispatchers
import com.pelnoren.bkfire.club.framework.bus.FlowBus

class LikeArtworkAction(private val viewModel: LikeHistoryViewModel, private val position: Int) {
    suspend fun run() {
        viewModel.sendBack()
        val artworks = viewModel.stateFlow.value.dataState.artworks
        // The position must be within the current list, or this throws before any request is made.
        val artwork = artworks[position]
        val toLike = artwork.starStatus != 1
        val likeResponse = Async.run(Dispatchers.IO) {
            AIRepository.likeImg(artwork.id, toLike)
        }
        viewModel.sendDismiss()
        // A null result is treated as a network error, and state is left as it was.
        if (likeResponse == null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }
        if (!likeResponse.isSuccess()) {
            viewModel.showToast(likeResponse.errorMessage)
            return
        }
        val newArtwork = if (artwork.starStatus == 1) {
            // The count is clamped at zero. A liked artwork with star 0 becomes star 0, not -1.
            val star = artwork.star - 1
            artwork.copy(starStatus = 0, star = if (star < 0) 0 else star)
        } else {
            val star = artwork.star + 1
            artwork.copy(starStatus = 1, star = star)
        }
        // A new list is built from the list current after the request, so the state update
        // replaces the list instead of editing the one already in state.
        viewModel.intents.value.updateState {
            // The lookup is by id because the list may have changed during the request. If the
            // artwork is gone, state is returned unchanged.
            val index = it.dataState.artworks.indexOfFirst { a -> a.id == artwork.id }
            if (index < 0) return@updateState it
            val newArtworks = it.dataState.artworks.toMutableList()
            newArtworks[index] = newArtwork
            it.copy(dataState = it.dataState.copy(artworks = newArtworks))
        }
        FlowBus.post("event_artwork_item_like_state_change", newArtwork)
        // The event name follows the new status: 1 logs a like, anything else a dislike.
        if (newArtwork.starStatus == 1) {
            AnalyticsHelper.logEvent("casepicture_like", mapOf("casepicture_id" to newArtwork.id.toString()))
        } else {
            AnalyticsHelper.logEvent("casepicture_dislike", mapOf("casepicture_id" to newArtwork.id.toString()))
        }
    }
}
