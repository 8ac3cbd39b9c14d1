/*
 * Holds a list of art history entries together with refresh and end-of-paging flags.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.ArtHistory

data class ArtHistoryDataUiState(
    val histories: List<ArtHistory>,
    val isRefresh: Boolean,
    val loadMoreEnd: Boolean,
) {
    /**
     * Swaps in new histories, sets isRefresh to false and keeps loadMoreEnd unchanged.
     */
    fun withHistories(histories: ArrayList<ArtHistory>): ArtHistoryDataUiState {
        return ArtHistoryDataUiState(
            isRefresh = false,
            loadMoreEnd = loadMoreEnd,
            histories = histories
        )
    }
}
