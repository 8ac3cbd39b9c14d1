/*
 * Maps the ArtRoomUiState flow to its image ratio lists. Each collect subscribes to source, and
 * its Emitter forwards artRoomRatioState.imageRatioList for every state; since source is a
 * StateFlow, collection never completes by itself.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.entity.ImageRatio
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.ui.model.ArtRoomUiState

class ImageRatioFlow(val source: StateFlow<ArtRoomUiState>) : Flow<List<ImageRatio>> {

    override suspend fun collect(collector: FlowCollector<List<ImageRatio>>) {
        source.collect(Emitter(collector))
    }

    class Emitter(val collector: FlowCollector<List<ImageRatio>>) :
        FlowCollector<ArtRoomUiState> {

        override suspend fun emit(value: ArtRoomUiState) {
            collector.emit(value.artRoomRatioState.imageRatioList)
        }
    }
}
