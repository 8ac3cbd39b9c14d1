/*
 * Projects each chat UI state to its chat bot sink detail bean and passes the result to the
 * downstream collector, one for one.
 */
package app.ui.fragment

import app.ui.model.ChatUiState
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailBean
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatBotSinkDetailFlow(
    private val upstream: StateFlow<ChatUiState>
) : Flow<ChatBotSinkDetailBean?> {

    override suspend fun collect(collector: FlowCollector<ChatBotSinkDetailBean?>) {
        upstream.collect(ChatBotSinkDetailEmitter(collector))
    }

    private class ChatBotSinkDetailEmitter<T>(
        private val downstream: FlowCollector<ChatBotSinkDetailBean?>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val upstreamValue = value as ChatUiState
            // The bean may be null and is forwarded as is, so collectors must handle a null
            // detail.
            val adapted = upstreamValue.chatBotSinkDetailBean;
            downstream.emit(adapted)
        }
    }
}
