/*
 * Moves the selected tab to the requested index and keeps the current selection when that index is
 * outside the tab list.
 */
package app.viewmodel

class SelectTabCoroutine(
    private val viewModel: DiscoverViewModel,
    private val tabIndex: Int,
) {
    operator fun invoke() {
        val tabUiState = viewModel.stateFlow.value.tabUiState
        val currentPosition = tabUiState.selectedPosition
        // With three tabs, index 5 keeps the old position.
        val newPosition = if (tabIndex in tabUiState.tabs.indices) tabIndex else currentPosition
        val newTabUiState = tabUiState.copy(selectedPosition = newPosition)
        viewModel.updateState { copy(tabUiState = newTabUiState) }

    }

}
