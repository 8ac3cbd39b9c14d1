/*
 * Replaces the prompt in the detail state; null is stored as given.
 */
package app.viewmodel

internal fun MagicDetailViewModel.changePrompt(prompt: String?) {
    stateStore.value.updateState {
        it.copy(prompt = prompt)
    }
}
