/*
 * Applies a PagingEvent to the notice list: a LoadMoreCompleteEvent marks the adapter's load-more
 * as complete or failed according to its success flag, and other events are ignored.
 */
package app.ui.fragment

import app.ui.model.PagingEvent

class NoticeLoadMoreStateCoroutine(
    val it: PagingEvent,
    private val fragment: NoticeFragment
) {
    suspend operator fun invoke() {
        when (it) {
            is PagingEvent.LoadMoreCompleteEvent -> {
                fragment.let { instance ->
                    if (it.success) {
                        instance.mNoticeAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        instance.mNoticeAdapter.loadMoreModule.loadMoreFail()
                    }
                }
            }
            else -> {}
        }
    }
}
