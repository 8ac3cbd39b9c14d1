/*
 * Sets the artwork generation progress to the given value while keeping the current generation
 * state.
 */
package app.viewmodel

import app.ui.model.ArtworkGenerateUiState

internal fun ArtworkResultDetailsViewModel.updateGenerateProgress(progress: Int) {
    val uiState = stateFlow.value.generateUiState
    val updateGenerateUiState = ArtworkGenerateUiState(
        generateState = uiState.generateState, generateProgress = progress
    )
    updateState { copy(generateUiState = updateGenerateUiState) }
}
