/*
 * Applies history UI state to the adapter. A refresh replaces the whole list and also ends
 * load-more when loadMoreEnd is set. Any other update goes through setDiffNewData, so only the
 * changed rows redraw.
 */
package app.ui.fragment

import app.ui.model.MagicHistoryDataUiState

class MagicHistoryUpdateCoroutine(
    private val uiState: MagicHistoryDataUiState,
    private val fragment: MagicHistoryFragment
) {
    suspend operator fun invoke() {
        if (uiState.isRefresh) {
            fragment.mHistoryAdapter.setNewInstance(uiState.histories.toMutableList())

            if (uiState.loadMoreEnd) {
                fragment.mHistoryAdapter.loadMoreModule.loadMoreEnd(true)
            }
        } else {
            // 局部更新
            fragment.mHistoryAdapter.setDiffNewData(uiState.histories.toMutableList())
        }
    }
}
