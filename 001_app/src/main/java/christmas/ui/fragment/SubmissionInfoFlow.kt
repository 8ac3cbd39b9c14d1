/*
 * Turns a StateFlow of Christmas details UI state into a flow of its activity info. Each state the
 * source emits goes through a private adapter, which passes only its christmasActivityInfo
 * downstream.
 */
package christmas.ui.fragment

import app.viewstate.ChristmasDetailsUiState
import com.pelnoren.bkfire.club.christmas.entity.ChristmasActivityInfo
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the details UI state to its activity info.
class SubmissionInfoFlow(
    private val source: StateFlow<ChristmasDetailsUiState>
) : Flow<ChristmasActivityInfo?> {
    override suspend fun collect(
        collector: FlowCollector<ChristmasActivityInfo?>
    ) {
        source.collect(Collector(collector))
    }

    private class Collector(
        private val collector: FlowCollector<ChristmasActivityInfo?>
    ) : FlowCollector<ChristmasDetailsUiState> {
        override suspend fun emit(value: ChristmasDetailsUiState) {
            // Null info is forwarded as well, so collectors must handle it.
            collector.emit(value.christmasActivityInfo)
        }
    }
}
