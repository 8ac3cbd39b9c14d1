package app.viewmodel

import app.ui.model.ArtworkResultDetailsUiState

/**
 * A function object that returns a copy of the details state with tryAgainEnable set to the flag
 * it holds.
 */
class SetFlagUpdate(private val flag: Boolean) : (ArtworkResultDetailsUiState) -> ArtworkResultDetailsUiState {
     override fun invoke(state: ArtworkResultDetailsUiState) = state.copy(
        tryAgainEnable = flag
    )
}
