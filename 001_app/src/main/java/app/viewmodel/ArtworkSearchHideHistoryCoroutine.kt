/*
 * Hides the artwork search history but keeps its entries, by putting in a history state whose
 * showUi is false. Any other SearchHistoryState fields take their default values.
 */
package app.viewmodel

import app.ui.model.SearchHistoryState

class ArtworkSearchHideHistoryCoroutine (
    private val viewModel: ArtworkSearchViewModel
)
{
    suspend operator fun invoke() {
        val state = viewModel.getState().value.searchHistoryState
        val newState = state.searchContents.let { contents ->
            SearchHistoryState(searchContents = contents, showUi = false)
        }
        viewModel.updateState {
            copy(searchHistoryState = newState)
        }
    }
}
