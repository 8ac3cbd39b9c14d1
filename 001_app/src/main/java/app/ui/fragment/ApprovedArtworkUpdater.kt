/*
 * Pushes artwork list state into the adapter: a refresh scrolls to the top and replaces the list,
 * other updates are diffed in, and an end flag stops further paging.
 */
package app.ui.fragment

import app.ui.model.AuthorArtworkDataState

class ApprovedArtworkUpdater(private val fragment: ApprovedArtworkFragment) {
    fun update(it: AuthorArtworkDataState) {
        val data = it.artworks
        if (it.isRefreshData) {
            fragment.binding.recyclerView.scrollToPosition(0)
            fragment.mArtworkAdapter.setNewInstance(data.toMutableList())
        } else {
            fragment.mArtworkAdapter.setDiffNewData(data.toMutableList())
        }
        if (it.loadMoreEnd) {
            fragment.mArtworkAdapter.loadMoreModule.loadMoreEnd(true)
        }
    }
}
