package app.flow2

import app.ui.model.MagicDetailsUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Emits only the selected result position of each upstream state, in order.
 */
class MappedFlow(private val upstream: StateFlow<MagicDetailsUiState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(MappedFlowCollector(collector))
    }
}
