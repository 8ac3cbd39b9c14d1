/*
 * Replaces only the advanced config's sampler model in the state.
 */
package app.viewmodel

import app.ui.model.ArtRoomUiState

internal suspend fun ArtCreateViewModel.changeSamplerModel(samplerModel: String) {
    // The current state must be an ArtRoomUiState, or this cast throws.
    val artRoomAdvancedConfigState = (stateFlow.value as ArtRoomUiState).artRoomAdvancedConfigState.copy(
        samplerModel = samplerModel,
    )
    updateState {
        copy(
            artRoomAdvancedConfigState = artRoomAdvancedConfigState,
        )
    }
}
