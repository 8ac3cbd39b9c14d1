package app.viewmodel

import app.analytics.AnalyticsHelper
import app.network.repository.MarkFunction
import app.network.repository.UserRepository
import app.policy.RequestPolicy
import app.request.runRequest

class PurchaseMarkJob(private val viewModel: MainViewModel, private val payType: String) {
    suspend fun run() {
        val response = runRequest(RequestPolicy.DEFAULT) {
            UserRepository.requestApi(10000, MarkFunction(1))
        }
        // Analytics fires only for a non-null, successful response. Failures are dropped silently.
        if (response != null && response.isSuccess()) {
            AnalyticsHelper.trackEvent(
                "event_purcahse_noagain",
                mapOf("pay_type" to payType)
            )
        }
    }

}
