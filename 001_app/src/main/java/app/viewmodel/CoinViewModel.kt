package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyStateContainer
import app.ui.DurationFormatter
import app.ui.model.CoinBalanceUiState
import app.ui.model.FreeCoinCountdownState
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

/**
 * State of the coin balance dialog: the user's permanent, free and VIP reward coins and the time
 * left before the free coins expire. CoinBalanceInit loads it when the view model is made.
 */
class CoinViewModel : BaseViewModel() {

    private val stateHolder = lazyStateContainer(CoinBalanceUiState.DEFAULT)

    val stateFlow = lazy { stateHolder.value.state }

    init {
        launchInViewModel { CoinBalanceInit(this@CoinViewModel).run() }
    }

    fun applyUserInfo(info: UserInfo) {
        stateHolder.value.updateState {
            it.copy(permanentCoin = info.coin, freeCoin = info.freeCoin, vipRewardCoin = info.vipCoin)
        }
    }

    /**
     * seconds is the time left before the free coins expire; nothing is shown once it is up, and
     * the last hour is marked.
     */
    fun updateFreeCoinCountdown(seconds: Long) {
        val countdown = if (seconds > 0) {
            FreeCoinCountdownState(true, seconds <= 3600, DurationFormatter.format(seconds * 1000))
        } else {
            FreeCoinCountdownState.EMPTY
        }
        stateHolder.value.updateState { it.copy(countdownState = countdown) }
    }
}
