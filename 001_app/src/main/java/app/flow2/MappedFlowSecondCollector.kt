/*
 * Forwards each upstream state's generateState to the downstream collector for MappedFlowSecond,
 * with one emission per state and repeated values kept.
 */
package app.flow2

import app.ui.model.MagicDetailsUiState
import kotlinx.coroutines.flow.FlowCollector

class MappedFlowSecondCollector(private val collector: FlowCollector<Int>) : FlowCollector<MagicDetailsUiState> {
    override suspend fun emit(value: MagicDetailsUiState) {
        collector.emit(value.generateUiState.generateState)
    }
}
