/*
 * Narrows a state flow of upload-works UI states to their dataState part. Collecting wraps the
 * downstream collector, so each source emission passes on only its dataState. That type matches
 * what ChristmasUploadWorksListObserver takes.
 */
package christmas.observer

import app.viewstate.ChristmasUploadWorksUiState
import com.pelnoren.bkfire.club.christmas.ui.mvi.ChristmasUploadWorksDataState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChristmasUploadWorksStateFlow(private val source: StateFlow<ChristmasUploadWorksUiState>) :
    Flow<ChristmasUploadWorksDataState> {

    override suspend fun collect(collector: FlowCollector<ChristmasUploadWorksDataState>) {
        source.collect(ChristmasUploadWorksStateCollector(collector))
    }

    class ChristmasUploadWorksStateCollector(private val collector: FlowCollector<ChristmasUploadWorksDataState>) :
        FlowCollector<ChristmasUploadWorksUiState> {

        override suspend fun emit(value: ChristmasUploadWorksUiState) {
            collector.emit(value.dataState)
        }

    }
}
