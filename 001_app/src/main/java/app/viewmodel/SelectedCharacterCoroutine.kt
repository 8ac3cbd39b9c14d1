/*
 * Applies a character selection to the art room state, storing the chosen lora and its position.
 */
package app.viewmodel

class SelectedCharacterCoroutine(
    private val viewModel: ArtCreateViewModel,
    private val characterIndex: Int
) {
    // An index outside the lora list clears the selection.
    fun selectCharacter() {
        val state = viewModel.stateFlow.value
        val loraList = state.artRoomCharacterState.loraList
        // With three loras, index 2 selects the third one, while index 5 stores position -1 and a
        // null lora.
        val selectedIndex = if (characterIndex in loraList.indices) characterIndex else -1
        val selectedLora = if (selectedIndex in loraList.indices) loraList[selectedIndex] else null
        val characterState = viewModel.stateFlow.value.artRoomCharacterState.copy(
            selectedLora = selectedLora,
            selectedPosition = selectedIndex
        )
        viewModel.updateState {
            copy(artRoomCharacterState = characterState)
        }
    }
}
