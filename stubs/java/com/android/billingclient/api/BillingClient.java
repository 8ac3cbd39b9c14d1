// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient
// (com.android.billingclient:billing; the real client needs the Play Store app, which the JVM lacks).
// It answers as for a user who has not paid: it connects, lists no purchases, gives plain details for
// a product asked for under its type (its catalogue, as the Play Console holds it: an id of a VIP plan,
// "vip_...", is a subscription, any other a one-time product), and every purchase flow ends as cancelled
// by the user. Only a test can make it answer otherwise, through the package-private paidResponder
// below; the app can't reach it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    /**
     * Test only. Package-private, so only code in this package (a helper in the test sources) can set
     * it; while it is null, as it always is in the app, the user has not paid.
     */
    static volatile PaidResponder paidResponder;

    /** What a test puts in place of a paying user. */
    interface PaidResponder {
        /** The purchases the user owns of productType ("inapp" or "subs"). */
        List<Purchase> ownedPurchases(String productType);

        /** The purchases the flow ends with; null or empty ends it as cancelled by the user. */
        List<Purchase> buy(BillingFlowParams params);

        /** The details of productId as productType, or null if there is no such product. */
        default ProductDetails productDetails(String productId, String productType) {
            return new ProductDetails(productId, productType);
        }

        default void acknowledged(String purchaseToken) {
        }

        default void consumed(String purchaseToken) {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /** Connects at once; the listener hears it on the main looper. */
    public void startConnection(BillingClientStateListener listener) {
        handler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    /** Opens the (absent) purchase screen; its outcome reaches the PurchasesUpdatedListener on the main looper. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        PaidResponder responder = paidResponder;
        handler.post(() -> {
            List<Purchase> bought = responder == null ? null : responder.buy(params);
            if (bought == null || bought.isEmpty()) {
                purchasesListener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED, "User canceled."), null);
            } else {
                purchasesListener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK, ""), new ArrayList<>(bought));
            }
        });
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    // Answers behind the suspend functions of BillingClientKotlin.kt (billing-ktx).

    BillingResult notReady() {
        return ready ? null : BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
    }

    List<Purchase> ownedPurchases(String productType) {
        PaidResponder responder = paidResponder;
        List<Purchase> owned = responder == null ? null : responder.ownedPurchases(productType);
        return owned == null ? Collections.emptyList() : new ArrayList<>(owned);
    }

    /** The type the catalogue gives productId: the VIP plans are subscriptions, the rest one-time products. */
    static String productType(String productId) {
        return productId.startsWith("vip_") ? ProductType.SUBS : ProductType.INAPP;
    }

    List<ProductDetails> productDetails(QueryProductDetailsParams params) {
        PaidResponder responder = paidResponder;
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products()) {
            if (!productType(product.productId()).equals(product.productType())) continue;
            ProductDetails details = responder == null
                    ? new ProductDetails(product.productId(), product.productType())
                    : responder.productDetails(product.productId(), product.productType());
            if (details != null) list.add(details);
        }
        return list;
    }

    void acknowledged(String purchaseToken) {
        PaidResponder responder = paidResponder;
        if (responder != null) responder.acknowledged(purchaseToken);
    }

    void consumed(String purchaseToken) {
        PaidResponder responder = paidResponder;
        if (responder != null) responder.consumed(purchaseToken);
    }
}
