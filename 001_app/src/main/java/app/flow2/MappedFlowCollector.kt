package app.flow2

import app.ui.model.MagicDetailsUiState
import kotlinx.coroutines.flow.FlowCollector

class MappedFlowCollector(private val collector: FlowCollector<Int>) : FlowCollector<MagicDetailsUiState> {
    override suspend fun emit(value: MagicDetailsUiState) {
        // Each upstream value gives one emission, repeated positions included.
        collector.emit(value.resultUiState.selectedPosition)
    }
}
