/*
 * Applies each art history data state to the fragment's adapter, replacing the list on refresh and
 * diffing in the new data otherwise.
 */
package app.ui.fragment

import app.ui.model.ArtHistoryDataUiState

class ArtHistoryListUpdater(
    private val fragment: ArtHistoryFragment
) : suspend (ArtHistoryDataUiState) -> Unit {
    override suspend fun invoke(dataState: ArtHistoryDataUiState) {
        val isRefresh = dataState.isRefresh
        val histories = dataState.histories
        if (isRefresh) {
            fragment.mHistoryAdapter.setList(histories)
            // Only refresh states can mark load-more as ended.
            if (dataState.loadMoreEnd) {
                fragment.mHistoryAdapter.loadMoreModule.loadMoreEnd(true)
            }
        } else {
            fragment.mHistoryAdapter.setDiffNewData(histories.toMutableList())
        }
    }
}
