/*
 * Applies an artwork state to the fragment's adapter: a refresh jumps to the top and replaces the
 * list outright, otherwise the new list is diffed in.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.entity.Artwork
import app.ui.model.AuthorArtworkDataState

class AuthorArtworkObserver(
  val fragment: AuthorArtworkFragment
) {
  fun onState(
    state: AuthorArtworkDataState
  ) {
    val artworks: List<Artwork> = state.artworks
    if(state.isRefreshData) {
      fragment.binding
          .recyclerView.scrollToPosition(0)
      fragment.mArtworkAdapter.setNewInstance(
          artworks.toMutableList()
      )
    } else {
      fragment.mArtworkAdapter.setDiffNewData(
          artworks.toMutableList()
      )
    }
    // When this flag is unset, load-more stays open for further pages.
    if(state.loadMoreEnd) {
      fragment.mArtworkAdapter.loadMoreModule.loadMoreEnd(true)
    }
  }
}
