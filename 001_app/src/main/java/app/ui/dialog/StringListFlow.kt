/*
 * Turns a report state flow into a flow of reason lists, collecting the source through a new
 * StringListCollector for each subscriber.
 */
package app.ui.dialog

import app.ui.model.ArtReportUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Maps each report state to its list of reasons.
class StringListFlow(source: StateFlow<ArtReportUiState>) : Flow<List<String>> {
    private val source: Flow<ArtReportUiState> = source

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(StringListCollector(collector))
    }
}
