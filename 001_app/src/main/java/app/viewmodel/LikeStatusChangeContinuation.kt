/*
 * Copies the star status and star count of a changed artwork onto the matching search result,
 * found by id, and stores the edited list in the search state.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.Artwork
import app.ui.model.ArtworkSearchUiState

fun ArtworkSearchViewModel.likeStatusChangeContinuation(artwork: Artwork){
    val currState = getState().value
    val searchResultState = currState.searchResultState
    val artworkList = searchResultState.artworks
    
    val existArtwork = artworkList.firstOrNull {
        it.id == artwork.id
    }
    
    
    // An artwork not in the list ends the call with no state change; when ids repeat, only the
    // first match is replaced.
    val index = existArtwork?.let { artworkList.indexOf(it) } ?: return
    
    
    val editArtwork = existArtwork.copy(starStatus = artwork.starStatus, star = artwork.star)
    
    
    val mutableList = artworkList.toMutableList()
    
    mutableList[index] = editArtwork
    
    
    val newSearchResultState = searchResultState.copy(
        artworks = mutableList,
        refreshData = false
    )
    
    updateState { copy(searchResultState = newSearchResultState) }
}
