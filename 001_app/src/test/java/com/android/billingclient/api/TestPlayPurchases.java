package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;

/**
 * Test code only: makes the Play Billing stand-in answer as for a paying user. It lives in the stand-in's
 * package because BillingClient.paidResponder is package-private, so the app itself can't reach it.
 */
public final class TestPlayPurchases {
    private TestPlayPurchases() {
    }

    /**
     * From now on every purchase flow ends bought, with a new token; onBought hears (token, productId) before
     * the app does, so a test can declare that token genuine to the server.
     */
    public static void pay(BiConsumer<String, String> onBought) {
        BillingClient.paidResponder = new BillingClient.PaidResponder() {
            @Override
            public List<Purchase> ownedPurchases(String productType) {
                return Collections.emptyList();
            }

            @Override
            public List<Purchase> buy(BillingFlowParams params) {
                String productId = params.productDetailsParams().get(0).productDetails().getProductId();
                String token = "test-" + UUID.randomUUID();
                onBought.accept(token, productId);
                try {
                    return Collections.singletonList(new Purchase("{\"productId\":\"" + productId + "\",\"purchaseToken\":\""
                            + token + "\",\"purchaseState\":0,\"acknowledged\":false}", ""));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    /** Back to the app's own answer: the user has not paid. */
    public static void unpaid() {
        BillingClient.paidResponder = null;
    }
}
