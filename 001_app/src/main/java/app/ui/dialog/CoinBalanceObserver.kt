/*
 * Pushes each coin balance state into the dialog's binding as its view state.
 */
package app.ui.dialog

import app.ui.model.CoinBalanceUiState

class CoinBalanceObserver(private val owner: CoinBalanceDialog) : suspend (CoinBalanceUiState) -> Unit {
    override suspend fun invoke(value: CoinBalanceUiState) {
        owner.binding.setViewState(value)
    }
}
