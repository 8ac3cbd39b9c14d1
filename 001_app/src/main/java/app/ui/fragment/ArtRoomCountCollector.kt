/*
 * Forwards each art room state to the downstream collector as only its ratio selection position;
 * ArtRoomCountFlow wraps its collectors in this.
 */
package app.ui.fragment

import app.ui.model.ArtRoomUiState
import kotlinx.coroutines.flow.FlowCollector

class ArtRoomCountCollector(val downstream: FlowCollector<Int>) : FlowCollector<ArtRoomUiState> {

    override suspend fun emit(value: ArtRoomUiState) {
        downstream.emit(value.artRoomRatioState.selectedPosition)
    }
}
