package app.flow2

import app.ui.model.WorkDetailUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Flow of the artwork url taken from the work detail UI state, as used by
 * `WorkDetailActivity.initObserver`; each state is mapped through
 * [ArtworkUrlFlowCollector].
 */
class ArtworkUrlFlow(
    private val source: StateFlow<WorkDetailUiState>,
) : Flow<String?> {
    /**
     * A StateFlow never completes, so this collection ends only when the collecting coroutine is
     * cancelled.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(ArtworkUrlFlowCollector(collector))
    }
}
