/*
 * Maps each ArtHistoryUiState from the upstream StateFlow to its dataUiState. collect wraps the
 * caller's collector in ArtHistoryStateCollector and subscribes it upstream, so each delivered
 * state gives exactly one downstream emission.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.ArtHistoryDataUiState
import app.ui.model.ArtHistoryUiState

class ArtHistoryStateFlow(private val upstream: StateFlow<ArtHistoryUiState>): Flow<ArtHistoryDataUiState> {
    override suspend fun collect(collector: FlowCollector<ArtHistoryDataUiState>) {
        // This returns only when collection is cancelled, since a StateFlow never completes.
        upstream.collect(ArtHistoryStateCollector(collector))
    }

    class ArtHistoryStateCollector(private val downstream: FlowCollector<ArtHistoryDataUiState>): FlowCollector<ArtHistoryUiState> {
        override suspend fun emit(value: ArtHistoryUiState) {
            downstream.emit(value.dataUiState)
        }
    }
}
