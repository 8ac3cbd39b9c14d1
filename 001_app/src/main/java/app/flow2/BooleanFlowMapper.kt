/*
 * Exposes a flow of the freeGenerateEnable flag. It collects the details state flow and forwards
 * only that field of each state to the downstream collector.
 */
package app.flow2

import app.ui.model.ArtworkResultDetailsUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFlowMapper(
    private val source: StateFlow<ArtworkResultDetailsUiState>,
): Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // This suspends as long as the source is collected, because a StateFlow never completes on
        // its own.
        source.collect(Collector(collector))
    }

    private class Collector(
        private val collector: FlowCollector<Boolean?>,
    ): FlowCollector<ArtworkResultDetailsUiState> {
        override suspend fun emit(value: ArtworkResultDetailsUiState) {
            // Each state the source delivers yields one emission, with no filtering here.
            collector.emit(value.freeGenerateEnable)
        }
    }
}
