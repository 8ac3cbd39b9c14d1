/*
 * Exposes a flow of regenerateType values. It collects the details state flow and forwards that
 * single field of each delivered state to the downstream collector.
 */
package app.flow2

import app.ui.model.ArtworkResultDetailsUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CountFlowMapper(
    private val source: StateFlow<ArtworkResultDetailsUiState>,
): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // This suspends until the caller is cancelled, because a StateFlow never completes.
        source.collect(Collector(collector))
    }

    private class Collector(
        private val collector: FlowCollector<Int>,
    ): FlowCollector<ArtworkResultDetailsUiState> {
        override suspend fun emit(value: ArtworkResultDetailsUiState) {
            // Each state the source delivers yields one emission, with no deduplication added
            // here.
            collector.emit(value.regenerateType)
        }
    }
}
