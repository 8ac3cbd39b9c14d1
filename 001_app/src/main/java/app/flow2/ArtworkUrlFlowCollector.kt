package app.flow2

import app.ui.model.WorkDetailUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the url of each state's artwork (or null without an artwork) to
 * [downstream].
 */
class ArtworkUrlFlowCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<WorkDetailUiState> {
    override suspend fun emit(value: WorkDetailUiState) {
        // Equal urls from successive states are each emitted again; nothing is deduplicated here.
        downstream.emit(value.artwork?.url)
    }
}
