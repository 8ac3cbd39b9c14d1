/*
 * Replaces the selected tags of a PromptTagUiState with the given list, keeping all other fields.
 */
package app.viewmodel

import app.ui.model.PromptTagUiState

private class SetImageListState(
    private val items: List<String>,
) : (PromptTagUiState) -> PromptTagUiState {
    override fun invoke(state: PromptTagUiState): PromptTagUiState {
        return state.copy(
            selectedTags = items,
        )
    }
}
