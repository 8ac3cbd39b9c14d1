/*
 * Turns a state flow of upload-works UI states into a flow of their selectedPosition values. The
 * downstream collector is wrapped, so each state emission passes on one Int. Collection lasts as
 * long as the source state flow is collected.
 */
package christmas.observer

import app.viewstate.ChristmasUploadWorksUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChristmasUploadWorksCountFlow(private val source: StateFlow<ChristmasUploadWorksUiState>) :
    Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ChristmasUploadWorksCountCollector(collector))
    }

    class ChristmasUploadWorksCountCollector(private val collector: FlowCollector<Int>) :
        FlowCollector<ChristmasUploadWorksUiState> {

        override suspend fun emit(value: ChristmasUploadWorksUiState) {
            collector.emit(value.selectedPosition)
        }

    }
}
