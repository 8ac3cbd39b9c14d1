/*
 * Maps each art room UI state to the lora list inside its character state, so collectors see only
 * that list.
 */
package app.ui.fragment

import app.ui.model.ArtRoomUiState
import com.pelnoren.bkfire.club.app.entity.Lora
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoraListFlow(
    private val upstream: StateFlow<ArtRoomUiState>
) : Flow<List<Lora>> {

    override suspend fun collect(
        collector: FlowCollector<List<Lora>>
    ) {
        upstream.collect(LoraListEmitter(collector))
    }

    private class LoraListEmitter<T>(
        private val downstream: FlowCollector<List<Lora>>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val uiState = value as ArtRoomUiState
            // Each upstream value yields an emission, including an unchanged lora list when other
            // art room fields change.
            val loraList = uiState.artRoomCharacterState.loraList
            downstream.emit(loraList)
        }
    }
}
