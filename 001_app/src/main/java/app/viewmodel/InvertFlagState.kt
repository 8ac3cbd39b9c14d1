/*
 * Builds a state transform that sets openPromptContent to the inverse of the given flag.
 */
package app.viewmodel

import app.ui.model.WorkDetailUiState

class InvertFlagState(private val flag: Boolean) : (WorkDetailUiState) -> WorkDetailUiState {
    override fun invoke(state: WorkDetailUiState): WorkDetailUiState {
        return state.copy(openPromptContent = !flag)
    }
}
