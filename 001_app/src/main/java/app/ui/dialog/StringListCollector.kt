/*
 * Forwards only the reasons list of each report state to the wrapped collector.
 */
package app.ui.dialog

import app.ui.model.ArtReportUiState
import kotlinx.coroutines.flow.FlowCollector

class StringListCollector(private val downstream: FlowCollector<List<String>>) : FlowCollector<ArtReportUiState> {
    override suspend fun emit(value: ArtReportUiState) {
        downstream.emit(value.reasons)
    }
}
