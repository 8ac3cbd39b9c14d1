/*
 * Works like a map operator: collect subscribes to the upstream StateFlow, starting from its
 * current value, and the inner collector emits the generateState code of each generate state.
 * Repeated codes are not filtered out.
 */
package app.flow2

import app.ui.model.ArtworkResultDetailsUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Maps each details state to the state code of its generate state.
 */
class IntegerFlowMapper(
    val upstream: StateFlow<ArtworkResultDetailsUiState>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IntegerFlowCollector(collector))
    }

    class IntegerFlowCollector(
        val downstream: FlowCollector<Int>
    ) : FlowCollector<ArtworkResultDetailsUiState> {

        override suspend fun emit(value: ArtworkResultDetailsUiState) {
            downstream.emit(value.generateUiState.generateState)
        }
    }
}
