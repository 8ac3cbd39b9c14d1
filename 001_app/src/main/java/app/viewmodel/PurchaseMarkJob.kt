/*
 * Calls mark through UserRepository.requestApi with 10000. It logs event_purcahse_noagain with the
 * pay type only when the response is non-null and successful. A failed request produces no toast
 * and no event.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.network.repository.mark
import app.network.repository.UserRepository
import app.network.RequestConfig
import app.network.runRequest

class PurchaseMarkJob(private val viewModel: MagicCreateViewModel, private val payType: String) {
    suspend fun run() {
        val response = runRequest(RequestConfig.DEFAULT) {
            UserRepository.requestApi(10000) { mark() }
        }
        if (response != null && response.isSuccess()) {
            AnalyticsHelper.trackEvent(
                "event_purcahse_noagain",
                mapOf("pay_type" to payType)
            )
        }
    }

}
