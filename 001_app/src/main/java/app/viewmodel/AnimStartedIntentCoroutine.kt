/*
 * Sets the generate state to 1 with progress 0 and keeps the other generate fields through copy.
 */
package app.viewmodel

class AnimStartedIntentCoroutine(val viewModel: ArtworkResultDetailsViewModel) {
    operator fun invoke() {
        val newGenerateUiState = viewModel.stateFlow.value.generateUiState.copy(
            generateState = 1,
            generateProgress = 0,
        )
        viewModel.updateState { copy(generateUiState = newGenerateUiState) }
    }
}
