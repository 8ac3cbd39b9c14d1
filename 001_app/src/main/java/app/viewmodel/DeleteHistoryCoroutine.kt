/*
 * Drops every history entry with the given id from the current data state and writes the shortened
 * list back as a new state.
 */
package app.viewmodel

class DeleteHistoryCoroutine(
    private val viewModel: ArtHistoryViewModel, private val id: Long,
) {
    suspend fun run() {
        val dataUiState = viewModel.queryFlow.value.dataUiState

        val histories = dataUiState.histories.toMutableList()
        histories.removeIf { it.id == id }

        val uiState = dataUiState.withHistories(ArrayList(histories))

        viewModel.updateState {
            copy(dataUiState = uiState)
        }
    }
}
