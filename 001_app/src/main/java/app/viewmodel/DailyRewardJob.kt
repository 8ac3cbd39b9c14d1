/*
 * Requests the daily sign-in reward. sendDismiss runs right after the request, before any branch
 * is taken. A network failure or another error shows a toast, and a 403 sends ExitEvent at once. A
 * success shows a coin toast, logs dailyreward, then sends ExitEvent.
 */
package app.viewmodel

import app.imageutils.CoinToastUtils
import app.network.repository.UserRepository
import app.analytics.AnalyticsHelper
import app.network.RequestConfig
import app.network.runRequest
import app.ui.model.ArtworkEvent2
import com.pelnoren.bkfire.club.R

class DailyRewardJob(private val viewModel: CheckInViewModel) {
    suspend fun run() {
        viewModel.sendBack()
        val response = runRequest(RequestConfig.DEFAULT) { UserRepository.getSignReward() }
        viewModel.sendDismiss()
        if (response == null) {
            viewModel.showToastRes(R.string.network_error)
            return
        }
        val errorCode = response.errorCode
        val store = viewModel.userStore
        if (errorCode == 403) {
            store.value.sendEvent(ArtworkEvent2.ExitEvent)
            return
        }
        if (!response.isSuccess()) {
            viewModel.showToast(response.errorMessage)
            return
        }

        val changeInfo = response.coinChangeInfo
        // A missing coinChangeInfo or offset counts as 0, so the coin toast and the coinsnumber
        // value "0" are still sent.
        val num = changeInfo?.offset ?: 0
        CoinToastUtils.showCoinsToast(num)

        AnalyticsHelper.trackEvent("dailyreward", mapOf("coinsnumber" to num.toString()))

        store.value.sendEvent(ArtworkEvent2.ExitEvent)
    }
}
