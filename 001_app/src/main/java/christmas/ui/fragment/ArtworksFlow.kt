/*
 * Turns a StateFlow of artworks UI state into a cold flow of its works. collect wraps the
 * downstream collector in a private adapter, which forwards the works of each state it receives.
 */
package christmas.ui.fragment

import app.viewstate.MyArtworksUiState
import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the artworks UI state to the works it holds.
class ArtworksFlow(
    private val source: StateFlow<MyArtworksUiState>
) : Flow<ChristmasWorks?> {
    override suspend fun collect(
        collector: FlowCollector<ChristmasWorks?>
    ) {
        // This never returns normally, because a StateFlow's collect ends only by cancellation.
        source.collect(Collector(collector))
    }

    private class Collector(
        private val collector: FlowCollector<ChristmasWorks?>
    ) : FlowCollector<MyArtworksUiState> {
        override suspend fun emit(value: MyArtworksUiState) {
            collector.emit(value.works)
        }
    }
}
