/*
 * Replaces only the prompt in the details view model's state.
 */
package app.viewmodel

internal suspend fun ArtworkResultDetailsViewModel.changePrompt(prompt: String) {
    updateState {
        copy(
            prompt = prompt,
        )
    }
}
