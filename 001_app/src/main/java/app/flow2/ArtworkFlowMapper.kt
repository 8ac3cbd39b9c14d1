/*
 * A hand-written map operator: each collect subscribes once to the upstream StateFlow, which first
 * delivers its current value, and the inner collector forwards each projected value. Nothing
 * filters repeats, so equal generate states can arrive twice.
 */
package app.flow2

import app.ui.model.ArtworkGenerateUiState
import app.ui.model.ArtworkResultDetailsUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Maps each details state to its generate state.
 */
class ArtworkFlowMapper(
    val upstream: StateFlow<ArtworkResultDetailsUiState>
) : Flow<ArtworkGenerateUiState> {

    override suspend fun collect(collector: FlowCollector<ArtworkGenerateUiState>) {
        upstream.collect(ArtworkFlowCollector(collector))
    }

    class ArtworkFlowCollector(
        val downstream: FlowCollector<ArtworkGenerateUiState>
    ) : FlowCollector<ArtworkResultDetailsUiState> {

        override suspend fun emit(value: ArtworkResultDetailsUiState) {
            downstream.emit(value.generateUiState)
        }
    }
}
