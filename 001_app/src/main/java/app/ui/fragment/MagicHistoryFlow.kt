/*
 * Narrows a magic-history StateFlow to its dataUiState by handing the source an adapter collector
 * that forwards that field of each value downstream.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.ui.model.MagicHistoryDataUiState
import app.ui.model.MagicHistoryUiState

class MagicHistoryFlow(
  val source: StateFlow<MagicHistoryUiState>
): Flow<MagicHistoryDataUiState> {
  override suspend fun collect(
    collector: FlowCollector<MagicHistoryDataUiState>
  ) {
    source.collect(MagicHistoryCollector(collector))
  }

  class MagicHistoryCollector(
    val delegate: FlowCollector<MagicHistoryDataUiState>
  ): FlowCollector<MagicHistoryUiState> {
    override suspend fun emit(
      value: MagicHistoryUiState
    ) {
      // An unchanged dataUiState is re-emitted whenever other fields change.
      delegate.emit(value.dataUiState)
    }
  }
}
