package app.ui.fragment

import app.ui.model.ChatUiState

class ChatRoomEventHandler(private val fragment: ChatRoomFragment, private val value: ChatUiState) {
    fun handle() {
        // Each call hands this one state to the layout.
        fragment.binding.setViewModel(value)
    }
}
