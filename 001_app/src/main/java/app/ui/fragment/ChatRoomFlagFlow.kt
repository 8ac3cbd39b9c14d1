/*
 * Maps each ChatUiState from the upstream StateFlow to chatMessageUiState.isUpFetching.
 * ChatRoomFlagCollector reads the flag from each state and emits it.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.ChatUiState

class ChatRoomFlagFlow(private val upstream: StateFlow<ChatUiState>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ChatRoomFlagCollector(collector))
    }

    class ChatRoomFlagCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<ChatUiState> {
        override suspend fun emit(value: ChatUiState) {
            // An equal flag is emitted again each time another part of ChatUiState changes.
            downstream.emit(value.chatMessageUiState.isUpFetching)
        }
    }
}
