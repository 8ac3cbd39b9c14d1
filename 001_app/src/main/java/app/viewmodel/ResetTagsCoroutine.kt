package app.viewmodel

import app.ui.model.ListEvent

class ResetTagsCoroutine(
    private val viewModel: PromptTagViewModel
) {

    fun reset() {
        // Selection flags are cleared in place on the current models.
        viewModel.getUiState().value.tagsModel.forEach {
            it.secondClassifyModels.forEach {
                it.flowModels.forEach {
                    it.selected = false
                }
            }
        }
        // The selectedTags list is cleared separately from the per-tag flags.
        viewModel.stateHolder.updateState {
            it.copy(selectedTags = emptyList())
        }
        viewModel.effectHolder.send(ListEvent.Start)
    }

}
