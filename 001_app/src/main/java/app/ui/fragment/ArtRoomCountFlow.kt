package app.ui.fragment

import app.ui.model.ArtRoomUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Maps each art room state to the position of its selected ratio. */
class ArtRoomCountFlow(upstream: StateFlow<ArtRoomUiState>) : Flow<Int> {
    val upstream: Flow<ArtRoomUiState> = upstream

    /**
     * Never completes by itself, because the upstream StateFlow never finishes.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ArtRoomCountCollector(collector))
    }
}
