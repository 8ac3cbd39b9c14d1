/*
 * A state reducer that puts the three given coin balances into a CoinBalanceUiState and keeps
 * every other field of the incoming state.
 */
package app.viewmodel

import app.ui.model.CoinBalanceUiState

class IntTripleStateUpdate(
    private val permanentCoin: Int,
    private val freeCoin: Int,
    private val vipRewardCoin: Int
) : Function1<CoinBalanceUiState, CoinBalanceUiState> {
    override fun invoke(uiState: CoinBalanceUiState): CoinBalanceUiState {
        return uiState.copy(
            permanentCoin = permanentCoin,
            freeCoin = freeCoin,
            vipRewardCoin = vipRewardCoin
        )
    }
}
