package app.ui.fragment

import app.ui.model.ArtRoomUiState

internal class ArtRoomStateCollector(
    private val fragment: ArtRoomFragment
) {
    suspend fun emit(value: ArtRoomUiState) {
        // Every state is passed to the view model unfiltered, in arrival order.
        fragment.artRoomViewModel().updateUiState(value)
    }
}
