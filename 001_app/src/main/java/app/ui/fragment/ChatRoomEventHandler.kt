package app.ui.fragment

import app.ui.model.ChatUiState

class ChatRoomEventHandler(private val fragment: ChatRoomFragment, private val value: ChatUiState) {
    fun handle() {
        // Each call asks the fragment for its renderer and renders this one state.
        fragment.chatStateRenderer().render(value)
    }
}
