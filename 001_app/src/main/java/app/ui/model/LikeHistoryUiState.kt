/*
 * Immutable state pairing a flag for showing refresh UI with a LikeArtworkDataState; neither has a
 * default.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class LikeHistoryUiState(
    val showRefreshingUi: Boolean,
    val dataState: LikeArtworkDataState
) : IUiState {

    override fun toString(): String {
        return "LikeHistoryUiState(showRefreshingUi=$showRefreshingUi, dataState=$dataState)"
    }
}
