/*
 * A function object that returns a ShopUiState copy with watchAdUiState replaced and every other
 * field kept.
 */
package app.viewmodel

import app.ui.model.ShopUiState
import app.ui.model.WatchAdUiState

class WatchAdStateUpdater(private val watchAdUiState: WatchAdUiState) :
    (ShopUiState) -> ShopUiState {

    override fun invoke(state: ShopUiState): ShopUiState {
        return state.copy(watchAdUiState = watchAdUiState)
    }
}
