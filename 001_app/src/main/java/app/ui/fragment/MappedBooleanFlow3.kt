package app.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.ui.model.ChatUiState

/**
 * Maps a chat UI StateFlow to its sending flag, so a collector sees one Boolean per chat state,
 * starting with the current one.
 */
class MappedBooleanFlow3(
  val source: StateFlow<ChatUiState>
): Flow<Boolean> {
  override suspend fun collect(
    collector: FlowCollector<Boolean>
  ) {
    source.collect(SendingCollector(collector))
  }

  class SendingCollector(
    val delegate: FlowCollector<Boolean>
  ): FlowCollector<ChatUiState> {
    override suspend fun emit(
      value: ChatUiState
    ) {
      delegate.emit(value.sending)
    }
  }
}
