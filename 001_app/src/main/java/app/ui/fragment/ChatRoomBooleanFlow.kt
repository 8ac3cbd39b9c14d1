/*
 * Maps a StateFlow of ChatUiState to a Boolean flow carrying
 * chatMessageUiState.isUpFetchingEnable. collect forwards the flag through a private wrapper
 * collector for every upstream state, without dropping repeated values.
 */
package app.ui.fragment

import app.ui.model.ChatUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ChatRoomBooleanFlow(private val upstream: StateFlow<ChatUiState>) : Flow<Boolean> {
    private class ChatRoomBooleanCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<ChatUiState> {

        override suspend fun emit(value: ChatUiState) {
            collector.emit(value.chatMessageUiState.isUpFetchingEnable)
        }
    }

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ChatRoomBooleanCollector(collector))
    }
}
