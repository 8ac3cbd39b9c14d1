/*
 * Forwards each prompt text change, including null, to the art room view model.
 */
package app.ui.fragment

import app.ui.model.ArtUiIntent

class TextInputHandler(
    private val fragment: ArtRoomFragment
) : (String?) -> Unit {
    override fun invoke(text: String?) {
        fragment.viewModel.intentHandle.handle(
            ArtUiIntent.ChangePromptsAction(text)
        )
    }
}
