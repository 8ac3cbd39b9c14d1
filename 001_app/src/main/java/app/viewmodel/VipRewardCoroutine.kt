/*
 * Claims the VIP reward coin. The request runs on IO between sendBack and sendDismiss. A network
 * failure or a server error shows a toast and sends GetVipRewardResult(false). On success it sends
 * GetVipRewardResult(true).
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.async.Async
import app.dispatcher.AppDispatchers
import app.network.repository.UserRepository
import app.ui.model.VipUiEvent
import com.pelnoren.bkfire.club.R

internal suspend fun MagicCreateViewModel.getVipReward() {

    sendBack()
    val data =
        Async.runOn(AppDispatchers.IO) { UserRepository.getVipRewardCoin() }
    sendDismiss()

    if (data == null) {
        showToastRes(R.string.network_error)
        eventHolder.value.sendEvent(VipUiEvent.GetVipRewardResult(false))
        return
    }

    if (!data.isSuccess()) {
        showToast(data.errorMessage)
        eventHolder.value.sendEvent(VipUiEvent.GetVipRewardResult(false))
        return
    }

    eventHolder.value.sendEvent(VipUiEvent.GetVipRewardResult(true))

    // Tracked only on the success path, after the result event is sent.
    AnalyticsHelper.trackEvent("event_dailypro")

}
