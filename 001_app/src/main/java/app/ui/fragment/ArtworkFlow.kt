/*
 * Adapts a StateFlow of author artwork UI state into a flow of its data state, forwarding one
 * value per upstream emission.
 */
package app.ui.fragment

import app.ui.model.AuthorArtworkDataState
import app.ui.model.AuthorArtworkUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArtworkFlow(
    private val upstream: StateFlow<AuthorArtworkUiState>
) : Flow<AuthorArtworkDataState> {

    override suspend fun collect(
        collector: FlowCollector<AuthorArtworkDataState>
    ) {
        upstream.collect(ArtworkEmitter(collector))
    }

    private class ArtworkEmitter<T>(
        private val downstream: FlowCollector<AuthorArtworkDataState>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast holds because upstream only carries AuthorArtworkUiState; any other value
            // would throw ClassCastException.
            val upstreamValue = value as AuthorArtworkUiState
            val adapted = upstreamValue.dataState;
            downstream.emit(adapted)
        }
    }
}
