/*
 * Adapts a state flow of style-change UI states into a flow of selected positions. The wrapper
 * collector reads each upstream state's selected position and forwards it downstream.
 */
package app.ui.fragment

import app.ui.model.MagicStyleChangeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MappedIntFlowCollector<T>(
    private val downstream: FlowCollector<Int>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val source = value as MagicStyleChangeUiState
        // Repeated positions are still emitted whenever another part of the state changes.
        downstream.emit(source.styleState.selectedPosition)
    }
}

// Maps each style-change UI state to its selected index.
class MappedIntFlow(
    private val upstream: StateFlow<MagicStyleChangeUiState>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(MappedIntFlowCollector(collector))
    }
}
