/*
 * Resets a UI state's coin cost to zero and copies every other field unchanged.
 */
package app.viewmodel

import app.ui.model.ArtRoomUiState

object ClearStateUpdater : Function1<ArtRoomUiState, ArtRoomUiState> {

    override fun invoke(state: ArtRoomUiState): ArtRoomUiState {
        return state.copy(costCoin = 0)
    }
}
