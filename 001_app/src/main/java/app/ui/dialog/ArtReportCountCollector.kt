/*
 * Exposes the selectedPosition of each upstream ArtReportUiState as a Flow<Int>: collect wraps the
 * downstream collector in a private emitter that maps every state as it arrives.
 */
package app.ui.dialog

import app.ui.model.ArtReportUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ArtReportCountCollector(
    private val upstream: StateFlow<ArtReportUiState>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ArtReportCountEmitter(collector))
    }

    private class ArtReportCountEmitter<T>(
        private val collector: FlowCollector<Int>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Nothing filters duplicates, so a change in another state field re-emits the same
            // position.
            collector.emit((value as ArtReportUiState).selectedPosition)
        }
    }
}
