/*
 * Settles the notice adapter's load-more state from each load-more event, marking success as
 * complete and failure as failed.
 */
package app.ui.fragment

import app.ui.model.LoadMoreCompleteUiEvent

class NoticeLoadMoreCollector(
    private val owner: NoticeFragment2
) : suspend (LoadMoreCompleteUiEvent) -> Unit {
    override suspend fun invoke(event: LoadMoreCompleteUiEvent) {
        // Other event kinds leave load-more untouched.
        if (event !is LoadMoreCompleteUiEvent.LoadMoreCompleteEvent) {
            return
        }
        if (event.success) {
            owner.mNoticeAdapter.loadMoreModule.loadMoreComplete()
        } else {
            owner.mNoticeAdapter.loadMoreModule.loadMoreFail()
        }
    }
}
