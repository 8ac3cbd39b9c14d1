/*
 * Magic history screen state: its data sub-state plus a refreshing flag.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class MagicHistoryUiState(
    val dataUiState: MagicHistoryDataUiState,
    val refreshing: Boolean
) : IUiState
