/*
 * Projects a chat UI StateFlow to its botAnimState Int by wrapping the downstream collector;
 * repeated values pass through, since no distinct filtering is applied.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.ui.model.ChatUiState

class ChatRoomCountFlow(
  val source: StateFlow<ChatUiState>
): Flow<Int> {
  override suspend fun collect(
    collector: FlowCollector<Int>
  ) {
    source.collect(ChatRoomCountCollector(collector))
  }

  class ChatRoomCountCollector(
    val delegate: FlowCollector<Int>
  ): FlowCollector<ChatUiState> {
    override suspend fun emit(
      value: ChatUiState
    ) {
      delegate.emit(value.botAnimState)
    }
  }
}
