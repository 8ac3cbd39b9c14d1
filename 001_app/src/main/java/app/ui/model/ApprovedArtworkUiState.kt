/*
 * State for the approved artwork screen, pairing a refreshing-indicator flag with the artwork list
 * state; EMPTY starts with the indicator off.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class ApprovedArtworkUiState(
    val showRefreshingUi: Boolean,
    val dataState: AuthorArtworkDataState,
) : IUiState {
    companion object {

        val EMPTY: ApprovedArtworkUiState = ApprovedArtworkUiState(false, AuthorArtworkDataState.EMPTY)
    }
}
