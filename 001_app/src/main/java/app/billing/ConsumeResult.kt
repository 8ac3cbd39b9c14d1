/*
 * Pairs a consume call's BillingResult with its purchase token, which may be null.
 */
package app.billing

import androidx.annotation.RecentlyNonNull
import com.android.billingclient.api.BillingResult

data class ConsumeResult(@RecentlyNonNull val billingResult: BillingResult, val purchaseToken: String?)
