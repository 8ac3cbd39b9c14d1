/*
 * Maps a stream of art room UI states to their style state by wrapping the downstream collector.
 * Each collect call collects upstream again and forwards only artStyleState from every emission.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.ArtRoomUiState
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomStyleState

class ArtRoomStyleFlow(private val upstream: Flow<ArtRoomUiState>) :
    Flow<ArtRoomStyleState> {

    override suspend fun collect(collector: FlowCollector<ArtRoomStyleState>) {
        upstream.collect(ArtRoomStyleCollector(collector))
    }

    private class ArtRoomStyleCollector(
        private val collector: FlowCollector<ArtRoomStyleState>
    ) : FlowCollector<ArtRoomUiState> {

        /**
         * Nothing is filtered or deduplicated, so an unchanged style state is still re-emitted.
         */
        override suspend fun emit(value: ArtRoomUiState) {
            collector.emit(value.artStyleState)
        }
    }
}
