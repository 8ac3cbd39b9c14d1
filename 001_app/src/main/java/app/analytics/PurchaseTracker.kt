package app.analytics

/**
 * Reports a purchase the server has verified: the product type ("inapp" or "subs"), the store
 * product id and the price shown for it.
 */
object PurchaseTracker {
    fun recordPurchase(productType: String, productId: String, price: String) {
        AnalyticsHelper.trackEvent(
            "purchase",
            mapOf("product_type" to productType, "pay_type" to productId, "price" to price)
        )
    }
}
