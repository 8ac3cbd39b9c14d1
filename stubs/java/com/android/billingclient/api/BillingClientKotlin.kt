// Stand-in for Google Play Billing's Kotlin extensions (com.android.billingclient:billing-ktx,
// BillingClientKotlin.kt and its result classes): the suspend calls the app makes, answered by the
// stand-in BillingClient (unpaid unless a test set its PaidResponder).
package com.android.billingclient.api

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

private val OK: BillingResult get() = BillingResult.of(BillingClient.BillingResponseCode.OK, "")

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    notReady()?.let { PurchasesResult(it, emptyList()) } ?: PurchasesResult(OK, ownedPurchases(params.productType()))

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    notReady()?.let { ProductDetailsResult(it, null) } ?: ProductDetailsResult(OK, productDetails(params))

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    notReady() ?: OK.also { acknowledged(params.purchaseToken) }

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    notReady()?.let { ConsumeResult(it, null) } ?: ConsumeResult(OK.also { consumed(params.purchaseToken) }, params.purchaseToken)
