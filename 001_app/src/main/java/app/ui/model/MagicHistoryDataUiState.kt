/*
 * Loaded history items, plus flags for whether this load is a refresh and whether paging has
 * ended.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.MagicHistory

data class MagicHistoryDataUiState(
    val histories: List<MagicHistory>,
    val isRefresh: Boolean,
    /**是否加载完毕*/
    val loadMoreEnd: Boolean
)
