package app.ui.fragment

import app.ui.model.LoadEvent

internal class ArtworkLoadMoreFailHandler(private val fragment: ApprovedArtworkFragment) {
    fun handle(event: LoadEvent) {
        // A finished load-more ends the footer's loading state, as complete or failed.
        if (event is LoadEvent.LoadMoreCompleteEvent) {
            if (event.success) {
                fragment.mArtworkAdapter.loadMoreModule.loadMoreComplete()
            } else {
                fragment.mArtworkAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }
}
