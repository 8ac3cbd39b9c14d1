/*
 * Reducer that replaces only publishedWorkState with the filter type given at construction.
 */
package app.viewmodel

import app.ui.model.FilterType
import app.ui.model.PublishedWorkUiState

class SetConfigReducer(private val config: FilterType) : (PublishedWorkUiState) -> PublishedWorkUiState {
    override fun invoke(state: PublishedWorkUiState): PublishedWorkUiState {
        return state.copy(publishedWorkState = config)
    }
}
