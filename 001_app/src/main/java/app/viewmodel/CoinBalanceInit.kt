/*
 * Shows the cached user balance at once, refreshes user info on the IO dispatcher, then drives a
 * free-coin countdown once per second. The first update comes from the computed remaining seconds,
 * and the later ones come from a flow whose collector forwards each value to the view model.
 */
package app.viewmodel

import app.network.repository.UserRepository
import app.storage.UserSession
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class CoinBalanceInit(private val viewModel: CoinViewModel) {

    suspend fun run() {
        val info = UserSession.getUserInfo()
        if (info != null) {
            viewModel.applyUserInfo(info) // show cached balance immediately
        }

        withContext(Dispatchers.IO) {
            UserRepository.getUserInfo()
        }
        // The refreshed info is read back from UserSession, not taken from the repository call's
        // return value.
        val refreshed = UserSession.getUserInfo()
        if (refreshed == null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }
        viewModel.applyUserInfo(refreshed)

        // The expiry is compared in epoch seconds: expiry 1060 with the current time at 1000
        // seconds gives 60.
        val seconds = refreshed.freeCoinExpireDate - System.currentTimeMillis() / 1000
        viewModel.updateFreeCoinCountdown(seconds)

        if (seconds > 0) {
            flow {
                // Each value is emitted after a one-second delay, ending with 0. Collecting
                // suspends run() until the loop ends.
                for (i in seconds downTo 0) {
                    kotlinx.coroutines.delay(1000)
                    emit(i)
                }
            }.collect(CoinBalanceCollector(viewModel))
        }
    }

    class CoinBalanceCollector(
        private val viewModel: CoinViewModel
    ) : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            viewModel.updateFreeCoinCountdown(value)
        }
    }
}
