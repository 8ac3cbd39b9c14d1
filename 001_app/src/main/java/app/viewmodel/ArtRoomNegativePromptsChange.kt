/*
 * Sets the negative prompts text in the advanced art-room config held in the view model's state,
 * leaving the other config fields unchanged.
 */
package app.viewmodel

class ArtRoomNegativePromptsChange(
    private val viewModel: ArtCreateViewModel,
    private val negativePrompts: String
) {

    operator fun invoke() {
        val config = viewModel.stateFlow.value.artRoomAdvancedConfigState.copy(
            negativePrompts = this.negativePrompts
        )
        viewModel.updateState { copy(artRoomAdvancedConfigState = config) }
    }
}
