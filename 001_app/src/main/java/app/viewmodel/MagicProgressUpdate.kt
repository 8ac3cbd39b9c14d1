package app.viewmodel

import app.ui.model.GenerateUiState

class MagicProgressUpdate(
    private val viewModel: MagicDetailsViewModel,
    private val progress: Int
) {

    fun update() {
        // Keeps the current generate state and replaces only the progress value.
        val progressState = viewModel.getStateFlow().value.generateUiState.generateState
        viewModel.getStateStore().updateState {
            it.copy(generateUiState = GenerateUiState(progressState, progress))
        }
    }

}
