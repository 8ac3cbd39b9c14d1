package app.viewmodel

import app.ui.model.ArtRoomUiState

/**
 * Update function that returns a copy of an ArtRoomUiState with costCoin set to value.
 */
class SetIntStateLambda(val value:Int): (ArtRoomUiState) -> ArtRoomUiState {
    override fun invoke(previous: ArtRoomUiState): ArtRoomUiState {
        return previous.copy(costCoin = value)
    }
}
