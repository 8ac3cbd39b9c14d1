// Stand-in for Google Play Billing's com.android.billingclient.api.BillingFlowParams
// (com.android.billingclient:billing; see BillingClient): what a purchase flow is for. Only the
// members the app calls, and package-private reads for a test's PaidResponder.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;
        private final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        ProductDetails productDetails() {
            return productDetails;
        }

        String offerToken() {
            return offerToken;
        }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            /**
             * Only the product details are checked, unlike the library, which also throws when the
             * details of a subscription (those with offers) come without an offer token.
             */
            public ProductDetailsParams build() {
                if (productDetails == null) throw new NullPointerException("ProductDetails is required");
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }

    public static final class SubscriptionUpdateParams {
        private final String oldPurchaseToken;
        private final int replaceProrationMode;

        private SubscriptionUpdateParams(String oldPurchaseToken, int replaceProrationMode) {
            this.oldPurchaseToken = oldPurchaseToken;
            this.replaceProrationMode = replaceProrationMode;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        String oldPurchaseToken() {
            return oldPurchaseToken;
        }

        int replaceProrationMode() {
            return replaceProrationMode;
        }

        public static final class Builder {
            private String oldPurchaseToken;
            private int replaceProrationMode;

            public Builder setOldPurchaseToken(String oldPurchaseToken) {
                this.oldPurchaseToken = oldPurchaseToken;
                return this;
            }

            public Builder setReplaceProrationMode(int replaceProrationMode) {
                this.replaceProrationMode = replaceProrationMode;
                return this;
            }

            /**
             * Builds even with no old purchase token, unlike the library, which throws
             * IllegalArgumentException when no old purchase is named.
             */
            public SubscriptionUpdateParams build() {
                return new SubscriptionUpdateParams(oldPurchaseToken, replaceProrationMode);
            }
        }
    }

    private final List<ProductDetailsParams> productDetailsParams;
    private final String obfuscatedAccountId;
    private final SubscriptionUpdateParams subscriptionUpdateParams;

    private BillingFlowParams(Builder b) {
        this.productDetailsParams = b.productDetailsParams;
        this.obfuscatedAccountId = b.obfuscatedAccountId;
        this.subscriptionUpdateParams = b.subscriptionUpdateParams;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    List<ProductDetailsParams> productDetailsParams() {
        return productDetailsParams;
    }

    String obfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    SubscriptionUpdateParams subscriptionUpdateParams() {
        return subscriptionUpdateParams;
    }

    public static class Builder {
        private List<ProductDetailsParams> productDetailsParams = new ArrayList<>();
        private String obfuscatedAccountId;
        private SubscriptionUpdateParams subscriptionUpdateParams;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParams = new ArrayList<>(productDetailsParamsList);
            return this;
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams subscriptionUpdateParams) {
            this.subscriptionUpdateParams = subscriptionUpdateParams;
            return this;
        }

        public BillingFlowParams build() {
            if (productDetailsParams.isEmpty()) throw new IllegalArgumentException("Details of the products must be provided.");
            return new BillingFlowParams(this);
        }
    }
}
