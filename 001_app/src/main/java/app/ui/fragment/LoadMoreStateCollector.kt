/*
 * Turns load-more finish events into success or failure on the history adapter's load-more module,
 * then marks the list end when flagged.
 */
package app.ui.fragment

import app.ui.model.LoadMoreEvent2

internal class LoadMoreStateCollector(
    private val fragment: MagicHistoryFragment
) {
    suspend fun emit(value: LoadMoreEvent2) {
        if (value is LoadMoreEvent2.LoadMoreFinishUiEvent) {
            if (value.success) {
                val adapter = fragment.mHistoryAdapter
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                fragment.mHistoryAdapter.loadMoreModule.loadMoreFail()
            }
            // Applied after success or failure, so the end state comes last.
            if (value.loadMoreEnd) {
                val adapter = fragment.mHistoryAdapter
                adapter.loadMoreModule.loadMoreEnd(true)
            }
        }
    }
}
