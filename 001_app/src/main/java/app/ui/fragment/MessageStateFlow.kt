/*
 * Maps each MessageResult from the upstream StateFlow to its messageData. That is the same
 * MessageDataUiState type that NoticeAdapterUpdater consumes, and there is one emission per
 * upstream value.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.MessageDataUiState
import app.ui.model.MessageResult

class MessageStateFlow(private val upstream: StateFlow<MessageResult>): Flow<MessageDataUiState> {
    override suspend fun collect(collector: FlowCollector<MessageDataUiState>) {
        upstream.collect(MessageStateCollector(collector))
    }

    class MessageStateCollector(private val downstream: FlowCollector<MessageDataUiState>): FlowCollector<MessageResult> {
        override suspend fun emit(value: MessageResult) {
            // The value is forwarded unchanged, so the downstream collector sees every state the
            // StateFlow delivers to this collector.
            downstream.emit(value.messageData)
        }
    }
}
