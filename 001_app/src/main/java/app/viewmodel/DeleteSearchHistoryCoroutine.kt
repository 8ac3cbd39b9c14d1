/*
 * Deletes one keyword from the search history, writing the shortened list as JSON to app config
 * and then into the view model's search history state.
 */
package app.viewmodel

import app.storage.AppConfig2

class DeleteSearchHistoryCoroutine(
    private val viewModel: ArtworkSearchViewModel,
    private val keyword: String
) {
    // Removes the keyword from the search history and saves the updated list.
    fun deleteSearchHistory() {
        val history = viewModel.getState().value.searchHistoryState
        val updated = history.searchContents.toMutableList()
        // A keyword that is not in the history changes nothing, and remove drops only the first
        // match if there are duplicates.
        if (updated.contains(keyword)) {
            updated.remove(keyword)
            val result = viewModel.serializer.value.toJson(updated)
            AppConfig2.searchHistory = result
            val newState = history.copy(searchContents = updated)
            viewModel.stateHolder.value.updateState {
                it.copy(searchHistoryState = newState)
            }
        }
    }
}
