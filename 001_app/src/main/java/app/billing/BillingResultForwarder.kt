/*
 * Bridges a BillingResultCallback to coroutines by completing the supplied CompletableDeferred;
 * complete ignores any result after the first.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

class BillingResultForwarder(sink: CompletableDeferred<BillingResult>) : BillingResultCallback {
    @JvmField
    val sink: CompletableDeferred<BillingResult> = sink

    override fun onBillingResult(billingResult: BillingResult) {
        sink.complete(billingResult)
    }
}
