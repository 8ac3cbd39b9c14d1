/*
 * Screen state that wraps a single NoticeDataUiState as the notice IUiState.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class NoticeUiState(
    val dataUiState: NoticeDataUiState
) : IUiState
