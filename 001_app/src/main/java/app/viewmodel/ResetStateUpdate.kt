/*
 * A reusable state reducer that returns a copy of the art room state with costCoin set to 0.
 */
package app.viewmodel

import app.ui.model.ArtRoomUiState

class ResetStateUpdate : (ArtRoomUiState) -> ArtRoomUiState {
    override fun invoke(state: ArtRoomUiState) = state.copy(
        costCoin = 0,
    )

    companion object {
        val instance = ResetStateUpdate()
    }
}
