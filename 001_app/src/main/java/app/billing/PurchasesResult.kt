/*
 * Pairs a purchases BillingResult with its purchase list, and both fields are declared non-null.
 */
package app.billing

import androidx.annotation.RecentlyNonNull
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

data class PurchasesResult(@RecentlyNonNull val billingResult: BillingResult, @RecentlyNonNull val purchasesList: List<Purchase>)
