/*
 * Writes one animation frame number into the chat UI state through a function object that copies
 * the state with only botAnimState replaced.
 */
package app.viewmodel

import app.ui.model.ChatUiState

class AnimFrameUpdate(private val viewModel: ChatViewModel, private val frame: Int) {
    fun run() {
        viewModel.stateHolder.value.updateState(FrameStateUpdater(frame))
    }

    class FrameStateUpdater(private val frame: Int) : (ChatUiState) -> ChatUiState {
        override fun invoke(s: ChatUiState): ChatUiState = s.copy(botAnimState = frame)
    }
}
