/*
 * Narrows a notice StateFlow to its dataUiState; the source drives emission, and collection
 * suspends for as long as the caller keeps collecting.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.ui.model.NoticeDataUiState
import app.ui.model.NoticeUiState

class NoticeFlow(
  val source: StateFlow<NoticeUiState>
): Flow<NoticeDataUiState> {
  override suspend fun collect(
    collector: FlowCollector<NoticeDataUiState>
  ) {
    source.collect(NoticeCollector(collector))
  }

  class NoticeCollector(
    val delegate: FlowCollector<NoticeDataUiState>
  ): FlowCollector<NoticeUiState> {
    override suspend fun emit(
      value: NoticeUiState
    ) {
      delegate.emit(value.dataUiState)
    }
  }
}
