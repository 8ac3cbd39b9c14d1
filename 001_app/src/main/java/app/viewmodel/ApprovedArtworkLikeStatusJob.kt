/*
 * Applies a like change to the detail view model's artwork list: it finds the entry with the same
 * id, copies in the new star count and star status, and stores a state holding a new list with
 * that entry replaced.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.Artwork

suspend fun approvedArtworkLikeStatusJob(
    approvedArtworkViewModel: ArtworkDetailViewModel,
    artwork: Artwork
){
    val currentState = approvedArtworkViewModel.stateFlow.value
    val dataState = currentState.dataState
    val artworkList = dataState.artworks
    val data = artworkList.find {
        it.id == artwork.id
    }
    // If no artwork with that id is in the list, the state is left unchanged.
    if (null == data) return
    val oldIndex = artworkList.indexOf(data)
    val newData = data.copy(
        star = artwork.star,
        starStatus = artwork.starStatus
    )
    val newArtworkList = ArrayList(artworkList)
    newArtworkList[oldIndex] = newData
    val newDataState = dataState.withArtworks(newArtworkList)
    approvedArtworkViewModel.intentStore.value.updateState {
        it.copy(dataState = newDataState)
    }
}
