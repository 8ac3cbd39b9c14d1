/*
 * Toggles the like state of the artwork at a given position in the search results. It reads the
 * artwork from the view model's state and sends the opposite status to the repository on the IO
 * dispatcher, with loading shown around the call. On success it writes an updated copy back into
 * the state, posts that copy on FlowBus and logs a like or dislike analytics event. A null
 * response shows a network-error toast and an unsuccessful one shows its error message; neither
 * case changes state.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.network.repository.AIRepository
import app.analytics.AnalyticsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 点赞 & 取消点赞
 */
class ArtworkLikeJob (
    private val viewModel: ArtworkSearchViewModel,
    private val position: Int,
) {
    suspend operator fun invoke() {
        viewModel.showLoading()
        val value = viewModel.getState().value
        val searchResultState = value.searchResultState
        val artworks = searchResultState.artworks
        val artwork = artworks[position]
        val response = withContext(Dispatchers.IO) {
            // A starStatus of 1 sends false (unlike); any other value sends true.
            val status = if (artwork.starStatus == 1) false else true
            AIRepository.likeImg(artwork.id, status)
        }
        viewModel.hideLoading()
        if (response ==  null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }
        if (!response.isSuccess()) {
            viewModel.showToast(response.errorMessage)
            return
        }
        val needUpdateArtwork = if (artwork.starStatus == 1) {
            // The count is clamped so it never goes negative: a star of 0 stays 0 instead of
            // becoming -1.
            artwork.copy(starStatus = 0, star = (artwork.star - 1).takeIf { it >= 0 } ?: 0)
        } else {
            artwork.copy(starStatus = 1, star = artwork.star + 1)
        }

        // Works on a copy of the list current after the request, so the old state's list is not
        // changed in place and results loaded meanwhile are kept.
        val currentResultState = viewModel.getState().value.searchResultState
        // The artwork is found again by id rather than by position, since the list may differ from
        // the one read before the request; if it is gone, the state is left alone but the event
        // and analytics still fire.
        val index = currentResultState.artworks.indexOfFirst { it.id == artwork.id }
        if (index >= 0) {
            val needUpdateArtworks = currentResultState.artworks.toMutableList().apply {
                this[index] = needUpdateArtwork
            }

            val needUpdateSearchResultState = currentResultState.copy(artworks = needUpdateArtworks, refreshData = false)
            viewModel.updateState {
                copy(searchResultState = needUpdateSearchResultState)
            }
        }
        FlowBus.post("event_artwork_item_like_state_change", needUpdateArtwork)
        // 上报点赞或取消点赞
        if (needUpdateArtwork.starStatus == 1) {
            AnalyticsHelper.logEvent("casepicture_like", mapOf("casepicture_id" to needUpdateArtwork.id.toString()))
        } else {
            AnalyticsHelper.logEvent("casepicture_dislike", mapOf("casepicture_id" to needUpdateArtwork.id.toString()))
        }
    }
}
