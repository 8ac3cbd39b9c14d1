/*
 * Collects load-more results for the transaction list and updates its adapter, either finishing or
 * failing the load-more state or refreshing one row.
 */
package app.flow2

import app.ui.model.LoadMoreFinishEvent
import com.pelnoren.bkfire.club.app.ui.activity.TransactionActivity

internal class TransactionLoadStateCollector(
    private val activity: TransactionActivity,
) : suspend (LoadMoreFinishEvent) -> Unit {

    override suspend fun invoke(loadMoreState: LoadMoreFinishEvent) {
        if (loadMoreState is LoadMoreFinishEvent.LoadMoreFinishUiEvent) {
            if (loadMoreState.success) {
                activity.mListAdapter.loadMoreModule.loadMoreComplete()
            } else {
                activity.mListAdapter.loadMoreModule.loadMoreFail()
            }
            // This is checked after the success branch, so a last page is first completed and then
            // marked as ended. Event kinds other than the two handled here are ignored.
            if (loadMoreState.notMoreData) {
                activity.mListAdapter.loadMoreModule.loadMoreEnd(true)
            }
        } else if (loadMoreState is LoadMoreFinishEvent.NotifyItemChangedUiEvent) {
            activity.mListAdapter.notifyItemChanged(loadMoreState.position)
        }
    }
}
