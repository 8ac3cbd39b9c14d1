/*
 * Applies a like-history data state to the list: a refresh jumps to the top and replaces all
 * items, otherwise the new items are diffed in, and loading more stops when flagged.
 */
package app.ui.fragment

import app.ui.model.LikeArtworkDataState

class ArtworkListCoroutine(
  private val fragment: LikeHistoryFragment,
  private val scope: LikeArtworkDataState
) {
  operator fun invoke() {
    val dataList = scope.artworks
    
    if (scope.isRefreshData) {
      fragment.binding.recyclerView.scrollToPosition(0)
      fragment.mArtworkAdapter.setList(dataList)
    } else {
      fragment.mArtworkAdapter.setDiffNewData(dataList.toMutableList())
    }
    
    if (scope.loadMoreEnd) {
      fragment.mArtworkAdapter.loadMoreModule.loadMoreEnd(true)
    }
  }
}
