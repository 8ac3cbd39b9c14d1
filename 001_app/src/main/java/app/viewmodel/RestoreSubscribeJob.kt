/*
 * Restores subscription purchases through the billing client, calling sendBack before and
 * sendDismiss after the restore call. A nonzero code shows a failure toast and is tracked, as
 * restore_error for 10004 and as restore_fail otherwise. On success it asks the shop to refresh
 * its products and reports success only if the user is now VIP.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.storage.UserSession
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.billing.BillingUtils
import com.pelnoren.bkfire.club.framework.bus.FlowBus

internal class RestoreSubscribeJob(
    private val viewModel: SubscribeViewModel,
) {
    suspend fun run() {
        viewModel.sendBack()
        val result = BillingUtils.getBillingClientLifecycle().restoreSubscribe()
        viewModel.sendDismiss()
        if (result.code != 0) {
            viewModel.showToastRes(R.string.restore_failed)
            if (result.code == 10004) {
                AnalyticsHelper.trackEvent("restore_error", mapOf("reason" to "${result.message}"))
                return
            }
            AnalyticsHelper.trackEvent("restore_fail", mapOf("reason" to "code = ${result.code},message = ${result.message}"))
            //只要请求出错了,立马退出,不再进行后续操作
            return
        }
        // This is posted before the VIP check, so the shop refreshes even when the restore reports
        // failure.
        FlowBus.post("event_refresh_shop_product", true)
        if (UserSession.isVip) {
            viewModel.showToastRes(R.string.restore_success)
            AnalyticsHelper.trackEvent(
                "restore_success",
                null
            )
        } else {
            viewModel.showToastRes(R.string.restore_failed)
            AnalyticsHelper.trackEvent("restore_fail", mapOf("reason" to "user is not ViP"))
        }
    }
}
