package app.ui.fragment

import app.ui.model.LoadEvent

internal class ArtworkLoadMoreFailHandler(private val fragment: ApprovedArtworkFragment) {
    fun handle(event: LoadEvent) {
        // Only load-more failures are handled, and other load events are ignored here.
        if (event is LoadEvent.LoadMoreFailEvent) {
            fragment.mArtworkAdapter.loadMoreModule.loadMoreFail()
        }
    }
}
