/*
 * Bundles the result, style filter and history sub-states of artwork search into one IUiState.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class ArtworkSearchUiState(
    val searchResultState: SearchResultState,
    val searchStyleFilterState: SearchStyleFilterState,
    val searchHistoryState: SearchHistoryState,
) : IUiState
