/*
 * Holds a product query's BillingResult together with its product list, which may be null.
 */
package app.billing

import androidx.annotation.RecentlyNonNull
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

data class ProductDetailsResult(@RecentlyNonNull val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)
