/*
 * Screen state that pairs the art history data state with a flag showing whether a refresh is
 * running.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class ArtHistoryUiState(
    val dataUiState: ArtHistoryDataUiState,
    val refreshing: Boolean
) : IUiState
