package app.ui.fragment

import app.ui.model.LoadMoreCompleteEvent

class NoticeLoadMoreCollector(
    private val owner: MessageFragment
) : suspend (LoadMoreCompleteEvent) -> Unit {
    override suspend fun invoke(event: LoadMoreCompleteEvent) {
        // Other event subtypes are ignored, so the load-more footer stays in its current state.
        if (event !is LoadMoreCompleteEvent.LoadMoreCompleteUiEvent) {
            return
        }
        // A failed load shows the retry state rather than completing.
        if (event.success) {
            owner.mNoticeAdapter.loadMoreModule.loadMoreComplete()
        } else {
            owner.mNoticeAdapter.loadMoreModule.loadMoreFail()
        }
    }
}
