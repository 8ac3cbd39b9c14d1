/*
 * Applies a like-state change to the like history list. An artwork whose starStatus is not 1 is
 * removed from the list by id. A liked artwork leaves the list unchanged and forwards
 * ClickNoneUiAction to the intent handler.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.Artwork
import app.ui.model.ArtworkUiAction3

class LikeStatusChangeCoroutine2(private val artwork: Artwork, private val viewModel: LikeHistoryViewModel) {
    // 点赞状态改变，
    suspend fun invokeSuspend() {
        val curArtwork = artwork
        if (curArtwork.starStatus != 1) {
            // 从列表中移除
            var artworks = viewModel.stateFlow.value.dataState.artworks
            // Only the first entry with a matching id is removed. If none matches, the state is
            // not updated.
            val curArtworkUiState = artworks.firstOrNull { it.id == curArtwork.id }
            if (curArtworkUiState != null) {
                val mutableListOf = artworks.toMutableList()
                mutableListOf.remove(curArtworkUiState)
                // 取消点赞了，就从列表中移除
                viewModel.intents.value.updateState { it.copy(dataState = it.dataState.copy(artworks = mutableListOf)) }
            }
        } else {
            // 已点赞，不从列表中移除
            viewModel.intentHandler.value.handle(ArtworkUiAction3.ClickNoneUiAction)
        }
    }
}
