/*
 * Coin balance state split into permanent, free and VIP reward counts, plus the free-coin
 * countdown display.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class CoinBalanceUiState(
    val permanentCoin: Int,
    val freeCoin: Int,
    val vipRewardCoin: Int,
    val countdownState: FreeCoinCountdownState,
) : IUiState {

    companion object {
        /**
         * Starting value: all three counts zero and the hidden, empty countdown.
         */
        val DEFAULT = CoinBalanceUiState(0, 0, 0, FreeCoinCountdownState.EMPTY)
    }

}
