/*
 * Passes each chat state downstream as only its message list, suspending until the downstream
 * collector has taken it; ChatRoomListFlow wraps collectors in this.
 */
package app.ui.fragment

import app.model.ChatMessageModel
import app.ui.model.ChatUiState
import kotlinx.coroutines.flow.FlowCollector

class ChatRoomListCollector(val downstream: FlowCollector<List<ChatMessageModel>>) : FlowCollector<ChatUiState> {

    override suspend fun emit(value: ChatUiState) {
        downstream.emit(value.chatMessageUiState.chatMessages)
    }
}
