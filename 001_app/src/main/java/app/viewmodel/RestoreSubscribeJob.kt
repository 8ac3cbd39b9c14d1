package app.viewmodel

import androidx.activity.result.c_2
import app.analytics.AnalyticsHelper
import app.storage.UserSession
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.billing.BillingClientHolder
import com.pelnoren.bkfire.club.framework.bus.FlowBus

private class RestoreSubscribeJob(
    private val viewModel: SubscribeViewModel,
) {
    suspend fun run() {
        viewModel.sendBack()
        val result = BillingClientHolder.lifecycle.restoreSubscribe()
        // Dismiss runs once the restore call returns, whatever its result.
        viewModel.sendDismiss()
        if (result.code != 0) {
            viewModel.showToastRes(R.string.restore_failed)
            // Code 10004 is logged as restore_error with only the message; other non-zero codes go
            // to restore_fail with code and message.
            if (result.code == 10004) {
                c_2.m("reason", "${result.message}", "restore_error")
                return
            }
            c_2.m("reason", "code = ${result.code},message = ${result.message}", "restore_fail")
            //只要请求出错了,立马退出,不再进行后续操作
            return
        }
        // The shop refresh event is posted for any zero code, even if the user then turns out not
        // to be VIP.
        FlowBus.post("event_refresh_shop_product", true)
        if (UserSession.isVip) {
            viewModel.showToastRes(R.string.restore_success)
            AnalyticsHelper.trackEvent(
                "restore_success",
                null
            )
        } else {
            viewModel.showToastRes(R.string.restore_failed)
            c_2.m("reason", "user is not ViP", "restore_fail")
        }
    }
}
