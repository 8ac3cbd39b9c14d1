/*
 * Reducer that returns a copy of the discover state with only layoutMode replaced by the given
 * mode.
 */
package app.viewmodel

import app.model.LayoutMode
import app.ui.model.DiscoverUiState

class ModelStateUpdate(private val mode: LayoutMode) : (DiscoverUiState) -> DiscoverUiState {
    override fun invoke(discoverUiState: DiscoverUiState): DiscoverUiState {
        return discoverUiState.copy(layoutMode = mode)
    }
}
