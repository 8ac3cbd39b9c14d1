/*
 * Adapts a state flow of approved-artwork UI states into a flow of their data states. Collecting
 * MappedFlow wraps the caller's collector in MappedFlowCollector and collects the upstream through
 * it.
 */
package app.ui.fragment

import app.ui.model.ApprovedArtworkUiState
import app.ui.model.AuthorArtworkDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MappedFlowCollector<T>(
    private val downstream: FlowCollector<AuthorArtworkDataState>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws if the value is not an ApprovedArtworkUiState, because T itself is
        // unchecked.
        val source = value as ApprovedArtworkUiState
        downstream.emit(source.dataState)
    }
}

// Maps each approved-artwork UI state to its data state.
class MappedFlow(
    private val upstream: StateFlow<ApprovedArtworkUiState>
) : Flow<AuthorArtworkDataState> {
    override suspend fun collect(collector: FlowCollector<AuthorArtworkDataState>) {
        // Collecting a StateFlow never ends normally, so this suspends until cancelled.
        upstream.collect(MappedFlowCollector(collector))
    }
}
