/*
 * Turns each state from the upstream StateFlow into the size of its image model list, so
 * collectors receive one Int for every state the StateFlow delivers.
 */
package app.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.ArtworkResultDetailsUiState
import kotlinx.coroutines.flow.StateFlow

class CountFlow(private val upstream: StateFlow<ArtworkResultDetailsUiState>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // Collection never completes on its own because a StateFlow never finishes.
        upstream.collect(CountCollector(collector))
    }

    private class CountCollector(private val downstream: FlowCollector<Int>) : FlowCollector<ArtworkResultDetailsUiState> {
        override suspend fun emit(value: ArtworkResultDetailsUiState) {
            val items = value.imgListUiState.imgModels.size
            downstream.emit(items)
        }
    }
}
