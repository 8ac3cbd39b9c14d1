/*
 * Claims the comeback gift, with sendBack before the request and sendDismiss after it, and reports
 * the outcome through GetComebackGiftResult. A null response shows the network error toast and a
 * failed one shows the server's message. Success shows the coin change toast and logs
 * event_comeback.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.imageutils.CoinToastUtils
import app.network.repository.UserRepository
import app.ui.model.VipUiEvent
import com.pelnoren.bkfire.club.R

suspend fun MagicCreateViewModel.comebackGiftJob() {
    sendBack()
    val response = UserRepository.getComebackGift()
    sendDismiss()
    if (response == null) {
        showToastRes(R.string.network_error)
        getEventSource().sendEvent(VipUiEvent.GetComebackGiftResult(false))
        return
    } else if (!response.isSuccess()) {
        showToast(response.errorMessage)
        getEventSource().sendEvent(VipUiEvent.GetComebackGiftResult(false))
        return
    } else {
        CoinToastUtils.showCoinsToast(response.coinChangeAmount)
        AnalyticsHelper.logEvent("event_comeback", null)
        getEventSource().sendEvent(VipUiEvent.GetComebackGiftResult(true))
    }
}
