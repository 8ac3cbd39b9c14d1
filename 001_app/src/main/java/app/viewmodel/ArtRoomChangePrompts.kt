/*
 * Copies the given prompt, including null, into the art-creation view model's state.
 */
package app.viewmodel


class ArtRoomChangePrompts(private val viewModel: ArtCreateViewModel, private val prompt: String?) {

    fun run() {
        viewModel.updateState {
            copy(prompt = this@ArtRoomChangePrompts.prompt)
        }
    }
}
