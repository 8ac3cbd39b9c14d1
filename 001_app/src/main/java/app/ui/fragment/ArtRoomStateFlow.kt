/*
 * Narrows a StateFlow of ArtRoomUiState to its artRoomAdvancedConfigState. collect hands the
 * caller's collector to ArtRoomStateCollector, which reads that field from every upstream state
 * and emits it downstream.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.ArtRoomAdvancedConfigState
import app.ui.model.ArtRoomUiState

class ArtRoomStateFlow(private val upstream: StateFlow<ArtRoomUiState>): Flow<ArtRoomAdvancedConfigState> {
    override suspend fun collect(collector: FlowCollector<ArtRoomAdvancedConfigState>) {
        upstream.collect(ArtRoomStateCollector(collector))
    }

    class ArtRoomStateCollector(private val downstream: FlowCollector<ArtRoomAdvancedConfigState>): FlowCollector<ArtRoomUiState> {
        override suspend fun emit(value: ArtRoomUiState) {
            val firstData = value.artRoomAdvancedConfigState
            // A slow downstream collector suspends this call, and the StateFlow then conflates, so
            // intermediate states are skipped.
            downstream.emit(firstData)
        }
    }
}
