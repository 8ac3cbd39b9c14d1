/*
 * Passes a finished load-more event to the owner's history adapter: it completes or fails the load
 * by the success flag, then ends paging when the end flag is set; other event types are ignored.
 */
package app.ui.fragment

import app.ui.model.LoadMoreEndEvent

class ArtHistoryLoadMoreObserver(private val owner: ArtHistoryFragment) {

    suspend operator fun invoke(value: LoadMoreEndEvent) {
        if (value is LoadMoreEndEvent.LoadMoreEnded) {
            if (value.success) {
                owner.mHistoryAdapter.loadMoreModule.loadMoreComplete()
            } else {
                owner.mHistoryAdapter.loadMoreModule.loadMoreFail()
            }

            if (value.loadMoreEnd) {
                owner.mHistoryAdapter.loadMoreModule.loadMoreEnd(true)
            }
        }
    }
}
