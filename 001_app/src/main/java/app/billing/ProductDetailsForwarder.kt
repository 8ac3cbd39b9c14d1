/*
 * Wraps each ProductDetailsCallback response into a ProductDetailsResult and completes the
 * supplied CompletableDeferred, so a coroutine can await the product query. Responses after the
 * first are ignored by complete.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CompletableDeferred

class ProductDetailsForwarder(sink: CompletableDeferred<ProductDetailsResult>) : ProductDetailsCallback {
    @JvmField
    val sink: CompletableDeferred<ProductDetailsResult> = sink

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: ArrayList<ProductDetails>?) {
        // The nullable list is passed through as is, so a null list stays null in the result.
        val result = ProductDetailsResult(billingResult, productDetailsList)
        sink.complete(result)
    }
}
