package app.ui.fragment

import app.ui.model.ArtRoomUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each art room state to its selected character position, emitting once per upstream value even when the
 * count is unchanged.
 */
class IntegerFlow2(
    private val upstream: StateFlow<ArtRoomUiState>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IntegerEmitter(collector))
    }

    private class IntegerEmitter<T>(
        private val downstream: FlowCollector<Int>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Assumes upstream emits only ArtRoomUiState; anything else throws ClassCastException.
            val upstreamValue = value as ArtRoomUiState
            val adapted = upstreamValue.artRoomCharacterState.selectedPosition
            downstream.emit(adapted)
        }
    }
}
