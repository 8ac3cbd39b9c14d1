/*
 * Turns each ArtworkResultDetailsUiState from the upstream StateFlow into its image model list, so
 * collectors receive that list for every state the StateFlow delivers.
 */
package app.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.ArtworkImgModel
import app.ui.model.ArtworkResultDetailsUiState
import kotlinx.coroutines.flow.StateFlow

class TagListFlow(private val upstream: StateFlow<ArtworkResultDetailsUiState>) : Flow<List<ArtworkImgModel>> {

    override suspend fun collect(collector: FlowCollector<List<ArtworkImgModel>>) {
        // Each mapped list is forwarded as-is, and collection ends only when the collecting
        // coroutine is cancelled, since a StateFlow never completes.
        upstream.collect(TagListCollector(collector))
    }

    private class TagListCollector(private val downstream: FlowCollector<List<ArtworkImgModel>>) : FlowCollector<ArtworkResultDetailsUiState> {
        override suspend fun emit(value: ArtworkResultDetailsUiState) {
            val items = value.imgListUiState.imgModels
            downstream.emit(items)
        }
    }
}
