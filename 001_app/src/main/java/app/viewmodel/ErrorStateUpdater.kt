/*
 * Replaces only productDataState in the shop UI state with the given error value, keeping every
 * other field.
 */
package app.viewmodel

import app.ui.model.ProductDataState
import app.ui.model.ShopUiState

class ErrorStateUpdater(private val error: ProductDataState) :
    (ShopUiState) -> ShopUiState {
    override fun invoke(state: ShopUiState): ShopUiState = state.copy(
        productDataState = error
    )
}
