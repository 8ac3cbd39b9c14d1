/*
 * Acts as the collector half of GuideStateFlow, mapping each upstream UI state to its guide state
 * and emitting that downstream.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.ui.state.ArtRoomGuideState
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.ArtRoomUiState

internal class GuideStateCollector(private val downstream: FlowCollector<ArtRoomGuideState>)
    : FlowCollector<ArtRoomUiState> {

    override suspend fun emit(value: ArtRoomUiState) {
        val state = value.artRoomGuideState
        downstream.emit(state)
    }

}
