/*
 * Wraps each PagAnimator consume response into a ConsumeResult and completes the supplied
 * CompletableDeferred with it, and only the first completion takes effect.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

class ConsumeResultForwarder(sink: CompletableDeferred<ConsumeResult>) : PagAnimator {
    @JvmField
    val sink: CompletableDeferred<ConsumeResult> = sink

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String?) {
        val result = ConsumeResult(billingResult, purchaseToken)
        sink.complete(result)
    }
}
