/*
 * Maps the LikeHistoryUiState flow to its showRefreshingUi flag, null included. Each collect wraps
 * the collector in an Emitter that forwards the flag of every state, and like its StateFlow source
 * it never completes.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.ui.model.LikeHistoryUiState

class MappedBooleanFlow2(val source: StateFlow<LikeHistoryUiState>) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(Emitter(collector))
    }

    class Emitter(val collector: FlowCollector<Boolean?>) :
        FlowCollector<LikeHistoryUiState> {

        override suspend fun emit(value: LikeHistoryUiState) {
            collector.emit(value.showRefreshingUi)
        }
    }
}
