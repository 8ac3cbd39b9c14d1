/*
 * Adapts an approved-artwork state flow into a flow of just its showRefreshingUi flag, by wrapping
 * the downstream collector so each upstream state is re-emitted as that boolean.
 */
package app.ui.fragment

import app.ui.model.ApprovedArtworkUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * 将状态流映射为 showRefreshingUi 的值
 */
class BooleanMapFlow(private val flow: StateFlow<ApprovedArtworkUiState>) :
    Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Equal booleans repeat whenever other state fields change, since nothing filters
        // duplicates.
        flow.collect(
            BooleanCollector(collector)
        )
    }

    class BooleanCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<ApprovedArtworkUiState> {
        override suspend fun emit(value: ApprovedArtworkUiState) {
            collector.emit(value.showRefreshingUi)
        }
    }
}
