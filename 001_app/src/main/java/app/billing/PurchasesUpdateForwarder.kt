package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import deferred.CompletableResult
import deferred.CompletableResultImpl

class PurchasesUpdateForwarder(sink: CompletableResultImpl<PurchasesResult>) : PurchasesCallback {
    @JvmField
    val sink: CompletableResult<PurchasesResult> = sink

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        // Bundles the billing result and purchases into one value to complete the sink.
        val result = PurchasesResult(billingResult, purchases)
        sink.complete(result)

    }
}
