/*
 * Writes a new progress value into the generate UI state while keeping the current generate state
 * unchanged.
 */
package app.viewmodel

import app.ui.model.GenerateUiState

class MagicProgressUpdate(
    private val viewModel: MagicDetailViewModel,
    private val progress: Int
) {

    fun update() {
        val progressState = viewModel.stateFlow.value.generateUiState.generateState
        viewModel.stateStore.value.updateState {
            it.copy(generateUiState = GenerateUiState(progressState, progress))
        }
    }

}
