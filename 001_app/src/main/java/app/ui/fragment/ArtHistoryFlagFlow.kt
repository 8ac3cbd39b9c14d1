package app.ui.fragment

import app.flow.m0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.ArtHistoryUiState

/**
 * Emits the refreshing flag of every ArtHistoryUiState, so a collector sees the same value again
 * when other fields change.
 */
class ArtHistoryFlagFlow(private val upstream: m0_2<ArtHistoryUiState>):
    Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ArtHistoryFlagCollector(collector))
    }

    class ArtHistoryFlagCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<ArtHistoryUiState> {
        override suspend fun emit(value: ArtHistoryUiState) {
            downstream.emit(value.refreshing)
        }
    }
}
