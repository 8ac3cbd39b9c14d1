/*
 * Maps a StateFlow of ArtRoomUiState to its artRoomBatchProductionState field. collect wraps the
 * downstream collector in a private collector that forwards that field for each upstream state.
 * Nothing removes duplicates, so an unchanged field is emitted again whenever other parts of the
 * state change.
 */
package app.ui.fragment

import app.ui.model.ArtRoomUiState
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomBatchProductionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ArtRoomBatchProductionFlow(private val upstream: StateFlow<ArtRoomUiState>) :
    Flow<ArtRoomBatchProductionState> {
    private class ArtRoomBatchProductionCollector(private val collector: FlowCollector<ArtRoomBatchProductionState>) :
        FlowCollector<ArtRoomUiState> {

        override suspend fun emit(value: ArtRoomUiState) {
            collector.emit(value.artRoomBatchProductionState)
        }
    }

    override suspend fun collect(collector: FlowCollector<ArtRoomBatchProductionState>) {
        upstream.collect(ArtRoomBatchProductionCollector(collector))
    }
}
