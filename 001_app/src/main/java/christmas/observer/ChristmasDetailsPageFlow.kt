/*
 * Turns a state flow of details UI states into a flow of selected tab indexes. Collecting wraps
 * the downstream collector, so each state the source emits is passed on as only its
 * selectedTabIndex.
 */
package christmas.observer

import app.viewstate.ChristmasDetailsUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChristmasDetailsPageFlow(private val source: StateFlow<ChristmasDetailsUiState>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ChristmasDetailsPageCollector(collector))
    }

    class ChristmasDetailsPageCollector(private val collector: FlowCollector<Int>) :
        FlowCollector<ChristmasDetailsUiState> {

        override suspend fun emit(value: ChristmasDetailsUiState) {
            collector.emit(value.selectedTabIndex)
        }

    }
}
