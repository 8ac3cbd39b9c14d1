/*
 * UI state for author artwork, pairing a refreshing-indicator flag with its data state.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class AuthorArtworkUiState(
    val showRefreshingUi: Boolean,
    val dataState: AuthorArtworkDataState
) : IUiState {
    companion object {
        /**
         * Starts with refreshing off and empty data.
         */
        val DEFAULT =
            AuthorArtworkUiState(false, AuthorArtworkDataState.EMPTY)
    }
}
