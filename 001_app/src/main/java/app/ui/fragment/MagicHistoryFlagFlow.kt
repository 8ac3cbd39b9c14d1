/*
 * Exposes the refreshing flag of a magic-history StateFlow as a Boolean flow, emitting once per
 * source value, starting with the current one.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.ui.model.MagicHistoryUiState

class MagicHistoryFlagFlow(
  val source: StateFlow<MagicHistoryUiState>
): Flow<Boolean> {
  override suspend fun collect(
    collector: FlowCollector<Boolean>
  ) {
    // Never completes normally, as StateFlow collection does not end.
    source.collect(MagicHistoryFlagCollector(collector))
  }

  class MagicHistoryFlagCollector(
    val delegate: FlowCollector<Boolean>
  ): FlowCollector<MagicHistoryUiState> {
    override suspend fun emit(
      value: MagicHistoryUiState
    ) {
      delegate.emit(value.refreshing)
    }
  }
}
