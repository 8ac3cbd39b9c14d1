/*
 * Turns a chat state flow into a flow of message lists: every collect call subscribes to the
 * upstream and routes each state through a ChatRoomListCollector, which emits its message list.
 */
package app.ui.fragment

import app.model.ChatMessageModel
import app.ui.model.ChatUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Maps each chat state to its message list. */
class ChatRoomListFlow(upstream: StateFlow<ChatUiState>) : Flow<List<ChatMessageModel>> {
    val upstream: Flow<ChatUiState> = upstream

    override suspend fun collect(collector: FlowCollector<List<ChatMessageModel>>) {
        upstream.collect(ChatRoomListCollector(collector))
    }
}
