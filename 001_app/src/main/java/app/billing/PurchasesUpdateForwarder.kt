/*
 * Forwards each PurchasesCallback update as a PurchasesResult into the supplied
 * CompletableDeferred so a coroutine can await it. Because complete succeeds only once, only the
 * first update reaches the waiting caller.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred

class PurchasesUpdateForwarder(sink: CompletableDeferred<PurchasesResult>) : PurchasesCallback {
    @JvmField
    val sink: CompletableDeferred<PurchasesResult> = sink

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        val result = PurchasesResult(billingResult, purchases)
        sink.complete(result)

    }
}
