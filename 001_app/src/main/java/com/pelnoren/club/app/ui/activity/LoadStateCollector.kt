/*
 * Maps load-more states from the transaction screen onto the activity's adapter: Loaded settles
 * the current load-more attempt, and Changed redraws the one row at its position.
 */
package com.pelnoren.club.app.ui.activity

import kotlinx.coroutines.flow.FlowCollector
import state.LoadMoreState

internal class LoadStateCollector(
    private val activity: TransactionActivity
) : FlowCollector<LoadMoreState> {

    override suspend fun emit(value: LoadMoreState) {
        when (value) {
            is LoadMoreState.Loaded -> {
                if (value.success) {
                    activity.mListAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    activity.mListAdapter.loadMoreModule.loadMoreFail()
                }
                // This is checked after success or failure, so the last page is settled first and
                // paging then stops.
                if (value.end) {
                    activity.mListAdapter.loadMoreModule.loadMoreEnd(true)
                }
            }
            is LoadMoreState.Changed -> {
                activity.mListAdapter.notifyItemChanged(value.position)
            }
        }
    }

}
