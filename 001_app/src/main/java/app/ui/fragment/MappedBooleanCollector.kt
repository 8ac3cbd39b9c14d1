/*
 * Emits only the refreshing flag of each UI state to the downstream Boolean collector.
 */
package app.ui.fragment

import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.ArtRoomUiState

internal class MappedBooleanCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<ArtRoomUiState> {
    override suspend fun emit(value: ArtRoomUiState) {
        downstream.emit(value.refreshing)
    }
}
