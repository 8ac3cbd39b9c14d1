/*
 * Exposes the guide-state part of a UI state flow; since a StateFlow never completes, collecting
 * this runs until the caller's coroutine is cancelled.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.ui.state.ArtRoomGuideState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.ArtRoomUiState
import kotlinx.coroutines.flow.StateFlow

internal class GuideStateFlow(private val upstream: StateFlow<ArtRoomUiState>)
    : Flow<ArtRoomGuideState> {

    override suspend fun collect(collector: FlowCollector<ArtRoomGuideState>) {
        upstream.collect(GuideStateCollector(collector))
    }

}
