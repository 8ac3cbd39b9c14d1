/*
 * Reducer that returns a copy of the details UI state with only deleteEnable set to the given
 * flag.
 */
package app.viewmodel

import app.ui.model.ArtworkResultDetailsUiState

class LoadingStateUpdate(private val loading: Boolean) : (ArtworkResultDetailsUiState) -> ArtworkResultDetailsUiState {
    override fun invoke(uiState: ArtworkResultDetailsUiState): ArtworkResultDetailsUiState {
        return uiState.copy(deleteEnable = loading)
    }
}
