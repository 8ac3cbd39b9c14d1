/*
 * Maps each chat UI state to its list of sink list item models, so a collector can observe just
 * the list.
 */
package app.ui.fragment

import app.model.SinkListItemModel
import app.ui.model.ChatUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatItemListFlow(
    private val upstream: StateFlow<ChatUiState>
) : Flow<List<SinkListItemModel>> {

    override suspend fun collect(collector: FlowCollector<List<SinkListItemModel>>) {
        upstream.collect(ChatItemListEmitter(collector))
    }

    private class ChatItemListEmitter<T>(
        private val downstream: FlowCollector<List<SinkListItemModel>>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // T is inferred as ChatUiState where this emitter is built in collect, so this cast
            // matches every upstream value.
            val upstreamValue = value as ChatUiState
            val adapted = upstreamValue.chatBotSinkListModels;
            downstream.emit(adapted)
        }
    }
}
