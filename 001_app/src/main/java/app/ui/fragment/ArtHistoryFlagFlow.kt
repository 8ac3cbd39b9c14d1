/*
 * Maps each ArtHistoryUiState from the upstream StateFlow to its refreshing flag. collect
 * subscribes an ArtHistoryFlagCollector that forwards each state's flag to the caller's collector.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.ArtHistoryUiState

class ArtHistoryFlagFlow(private val upstream: StateFlow<ArtHistoryUiState>):
    Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ArtHistoryFlagCollector(collector))
    }

    class ArtHistoryFlagCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<ArtHistoryUiState> {
        override suspend fun emit(value: ArtHistoryUiState) {
            // Nothing is deduplicated here, so an unchanged flag is emitted again whenever another
            // state field changes.
            downstream.emit(value.refreshing)
        }
    }
}
