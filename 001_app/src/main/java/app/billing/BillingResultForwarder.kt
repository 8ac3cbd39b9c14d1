package app.billing

import com.android.billingclient.api.BillingResult
import deferred.CompletableResult
import deferred.CompletableResultImpl

/**
 * Hands each billing result from the callback straight to the sink.
 */
class BillingResultForwarder(sink: CompletableResultImpl<BillingResult>) : BillingResultCallback {
    @JvmField
    val sink: CompletableResult<BillingResult> = sink

    override fun onBillingResult(billingResult: BillingResult) {
        sink.complete(billingResult)
    }
}
