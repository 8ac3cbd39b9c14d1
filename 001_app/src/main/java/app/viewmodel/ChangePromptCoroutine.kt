package app.viewmodel

/**
 * Replaces only the prompt; all other state fields are copied unchanged.
 */
private fun MagicDetailViewModel.changePrompt(prompt: String) {
    stateStore.updateState {
        it.copy(prompt = prompt)
    }
}
