// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClientStateListener
// (com.android.billingclient:billing; see BillingClient): the connection callbacks.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
