package app.flow2

import app.ui.model.MagicDetailsUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MappedFlowSecond(private val upstream: StateFlow<MagicDetailsUiState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Same as MappedFlow, but it reads the generate state.
        upstream.collect(MappedFlowSecondCollector(collector))
    }
}
