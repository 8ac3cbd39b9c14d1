// Stand-in for Google Play Billing's com.android.billingclient.api.PurchasesUpdatedListener
// (com.android.billingclient:billing; see BillingClient): how a purchase flow ends.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
