/*
 * Drops the artwork with the given id from the detail list and publishes the shorter list through
 * updateState.
 */
package app.viewmodel

internal class RemoveReportDataTask(
    private val viewModel: ArtworkDetailViewModel,
    private val artworkId: Long,
) {
    suspend fun invoke() {
        val currentData = viewModel.stateFlow.value.dataState
        val originalArtworks = currentData.artworks
        // An unknown id returns without touching state.
        val itemModel = originalArtworks.firstOrNull { it.id == artworkId } ?: return

        val newList = originalArtworks.toMutableList().apply {
            // Only one entry is removed, so a later entry with the same id stays.
            remove(itemModel)
        }
        viewModel.intentStore.value.updateState {
            it.copy(dataState = it.dataState.withArtworks(newList))
        }
    }
}
