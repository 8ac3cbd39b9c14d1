/*
 * Toggles the like on the artwork at a given position. The request runs with a loading indicator
 * shown. Network failures and server errors end in a toast. On success the updated item is written
 * back into state, posted on FlowBus and tracked as a like or dislike event.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.network.RequestOptions
import app.network.safeApiCall
import app.network.repository.AIRepository
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.bus.FlowBus

class LikeArtwork(private val viewModel: ArtworkDetailViewModel, private val position: Int) {
    suspend fun run() {
        viewModel.showLoading()
        val list = viewModel.stateFlow.value.dataState.artworks
        // position must be a valid index into the current artworks list, or this throws before any
        // request is sent.
        val item = list[position]
        // Any starStatus other than 1 counts as not liked, so the request asks to like.
        val like = item.starStatus != 1
        val response = safeApiCall(RequestOptions.DEFAULT) {
            AIRepository.likeImg(item.id, like)
        }
        viewModel.hideLoading()
        if (response == null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }
        if (!response.isSuccess()) {
            viewModel.showToast(response.errorMessage)
            return
        }
        // The count moves with the status. Unliking is clamped at zero, so a star count of 0 stays
        // 0.
        val newItem = if (item.starStatus == 1) {
            item.copy(starStatus = 0, star = (item.star - 1).let { if (it < 0) 0 else it })
        } else {
            item.copy(starStatus = 1, star = item.star + 1)
        }
        // Only this artwork changes, in a copy of the list current after the request.
        viewModel.intentStore.value.updateState {
            // The artwork is found by id rather than by the original position. If it is no longer
            // in the list, the state is returned unchanged.
            val index = it.dataState.artworks.indexOfFirst { a -> a.id == item.id }
            if (index < 0) it
            else it.copy(dataState = it.dataState.withArtworks(it.dataState.artworks.toMutableList().apply { this[index] = newItem }))
        }
        // The updated item is posted even when it was no longer found in the list.
        FlowBus.post("event_artwork_item_like_state_change", newItem)
        if (newItem.starStatus == 1) {
            AnalyticsHelper.trackEvent(
                "casepicture_like",
                mapOf("casepicture_id" to newItem.id.toString())
            )
        } else {
            AnalyticsHelper.trackEvent(
                "casepicture_dislike",
                mapOf("casepicture_id" to newItem.id.toString())
            )
        }
    }
}
