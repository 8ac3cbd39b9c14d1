/*
 * Copies the star status and star count of the given artwork onto the list item with the same id,
 * and does nothing when no item matches.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.Artwork

class LikeStatusChangeCoroutine(val viewModel: ArtworkIntentViewModel, val artwork: Artwork) {
    operator fun invoke() {
        val dataState = viewModel.stateFlow.value.dataState
        val list = dataState.artworks
        val item = list.firstOrNull { it.id == artwork.id } ?: return
        val index = list.indexOf(item)
        val updatedItem = item.copy(
            starStatus = artwork.starStatus, star = artwork.star
        )
        //替换item
        val newList = ArrayList(list)
        newList[index] = updatedItem
        val newDataState = dataState.copy(artworks = newList)
        viewModel.updateState { copy(dataState = newDataState) }
    }

}
