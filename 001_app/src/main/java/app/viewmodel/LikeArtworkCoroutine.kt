/*
 * Toggles the like on one artwork in a list view model, picked by its position, and applies the
 * change locally only after the server accepts it. The current star status decides the request:
 * status 1 asks to unlike, and any other value asks to like. On success, the entry is replaced in
 * the state by matching id. The changed artwork is then posted on the bus, and an analytics event
 * named for the new status is sent.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.network.repository.AIRepository
import app.ui.model.AuthorArtworkDataState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LikeArtworkCoroutine(
    private val viewModel: ArtworkIntentViewModel, private val position: Int
) {

    suspend fun run() {
        viewModel.showLoading()
        val currentArtworks = viewModel.stateFlow.value.dataState.artworks
        // get(position) throws if the position is outside the list read when run() starts.
        val currentArtwork = currentArtworks.get(position)
        val originStatus = currentArtwork.starStatus
        val chatBotResponse = withContext(Dispatchers.IO) {
            AIRepository.likeImg(
                currentArtwork.id,
                originStatus != 1
            )
        }
        viewModel.hideLoading()
        if (chatBotResponse == null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }
        if (!chatBotResponse.isSuccess()) {
            viewModel.showToast(chatBotResponse.errorMessage)
            return
        }

        // This reads from the list snapshot taken before the request, not from the current state.
        currentArtworks.get(position).let {
            // Unliking subtracts one but never goes below zero, so a star count of 0 stays 0.
            // Liking adds one, so 4 becomes 5.
            val copyCurrentArtwork = if (originStatus == 1) it.copy(
                starStatus = 0, star = if (it.star - 1 < 0) {
                    0
                } else it.star - 1
            )
            else it.copy(
                starStatus = 1, star = it.star + 1
            )

            // The list current after the request is copied, not mutated in place.
            viewModel.updateState {
                val index = dataState.artworks.indexOfFirst { a -> a.id == copyCurrentArtwork.id }
                // If the artwork left the list during the request, the state is returned
                // unchanged, but the bus post and analytics below still run.
                if (index < 0) return@updateState this
                val changedArtworks = dataState.artworks.toMutableList()
                changedArtworks[index] = copyCurrentArtwork
                copy(
                    dataState = dataState.withArtworks(changedArtworks)
                )
            }
            FlowBus.post(
                "event_artwork_item_like_state_change",
                copyCurrentArtwork
            )
            if (copyCurrentArtwork.starStatus == 1) {
                AnalyticsHelper.trackEvent(
                    "casepicture_like", mapOf(
                        "casepicture_id" to copyCurrentArtwork.id.toString()
                    )
                )
            } else {
                AnalyticsHelper.trackEvent(
                    "casepicture_dislike", mapOf(
                        "casepicture_id" to copyCurrentArtwork.id.toString()
                    )
                )
            }
        }


    }
}
