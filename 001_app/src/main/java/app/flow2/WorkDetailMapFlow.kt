/*
 * Maps a StateFlow by hand: collecting this flow collects upstream and emits each state's
 * workCommentDataState downstream. Collection lasts until the collecting coroutine is cancelled.
 */
package app.flow2

import app.ui.model.WorkCommentDataState
import app.ui.model.WorkDetailUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorkDetailMapFlow(val upstream: StateFlow<WorkDetailUiState>) : Flow<WorkCommentDataState> {
    override suspend fun collect(collector: FlowCollector<WorkCommentDataState>) {
        upstream.collect(WorkDetailMapCollector(collector))
    }

    class WorkDetailMapCollector(val downstream: FlowCollector<WorkCommentDataState>) :
        FlowCollector<WorkDetailUiState> {
        override suspend fun emit(value: WorkDetailUiState) {
            // The same comment state can be emitted more than once when only other fields of the
            // detail state change.
            downstream.emit(value.workCommentDataState)
        }
    }
}
