/*
 * Clears the tag selection: unmarks every flow model in the nested tag tree, empties selectedTags,
 * then sends ListEvent2.Start through the event holder.
 */
package app.viewmodel

import app.ui.model.ListEvent2

class ResetTagsCoroutine(
    private val viewModel: PromptTagViewModel
) {

    fun reset() {
        viewModel.stateFlow.value.tagsModel.forEach {
            it.secondClassifyModels.forEach {
                it.flowModels.forEach {
                    it.selected = false
                }
            }
        }
        viewModel.updateState {
            copy(selectedTags = emptyList())
        }
        viewModel.eventHolder.value.sendEvent(ListEvent2.Start)
    }

}
