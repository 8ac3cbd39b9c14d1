package app.ui.fragment

import app.ui.model.ArtRoomUiState

internal class ArtRoomStateCollector(
    private val fragment: ArtRoomFragment
) {
    suspend fun emit(value: ArtRoomUiState) {
        // Every state is passed to the binding unfiltered, in arrival order.
        fragment.binding.setFilterState(value)
    }
}
