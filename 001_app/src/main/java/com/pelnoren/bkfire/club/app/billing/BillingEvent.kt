/*
 * Defines the closed set of billing event records, each pairing a fixed event name with an
 * optional tag, product type and product id. Purchase events track the client-side purchase
 * through start, success, cancel and failure, and service-verify events track the server check of
 * that purchase. Because the interface is sealed, a when over BillingEvent can cover every subtype
 * without an else branch.
 */
package com.pelnoren.bkfire.club.app.billing

/**
 * Events for billing purchases and their service-side verification.
 */
sealed interface BillingEvent {
    val eventTag: String?
    val eventName: String
    /**
     * Nullable at this level because cancel, failure and most verify events may lack product
     * details, while the start and success subtypes narrow both to non-null.
     */
    val productType: String?
    val productId: String?

    data class BillingPurchaseStart(
        override val eventTag: String?,
        override val productType: String,
        override val productId: String
    ) : BillingEvent {
        // Declared in the class body as a constant getter, so eventName is left out of the
        // generated equals, hashCode, copy and toString.
        override val eventName: String get() = "event_billing_purchase_start"
    }

    data class BillingPurchaseSuccess(
        override val eventTag: String?,
        override val productType: String,
        override val productId: String,
        val coinOffset: Int
    ) : BillingEvent {
        override val eventName: String get() = "event_billing_purchase_success"
    }

    data class BillingPurchaseCancel(
        override val eventTag: String?,
        override val productType: String?,
        override val productId: String?
    ) : BillingEvent {
        override val eventName: String get() = "event_billing_purchase_cancel"
    }

    data class BillingPurchaseFailed(
        override val eventTag: String?,
        override val productType: String?,
        override val productId: String?,
        val errorMessage: String
    ) : BillingEvent {
        override val eventName: String get() = "event_billing_purchase_failed"
    }

    data class ServiceVerifyPurchaseStart(
        override val eventTag: String?,
        override val productType: String?,
        override val productId: String?
    ) : BillingEvent {
        override val eventName: String get() = "event_billing_service_verify_start"
    }

    data class ServiceVerifyPurchaseSuccess(
        override val eventTag: String?,
        override val productType: String,
        override val productId: String,
        val coinOffset: Int
    ) : BillingEvent {
        override val eventName: String get() = "event_billing_service_verify_success"
    }

    /**
     * Unlike the client failure event, this one also carries coinOffset alongside the error
     * message.
     */
    data class ServiceVerifyPurchaseFailed(
        override val eventTag: String?,
        override val productType: String?,
        override val productId: String?,
        val errorMessage: String,
        val coinOffset: Int
    ) : BillingEvent {
        override val eventName: String get() = "event_billing_service_verify_failed"
    }

    /**
     * The error message is nullable, so the same end event can be sent with or without an error.
     */
    data class ServiceVerifyPurchaseEnd(
        override val eventTag: String?,
        override val productType: String?,
        override val productId: String?,
        val errorMessage: String?,
        val coinOffset: Int
    ) : BillingEvent {
        override val eventName: String get() = "event_billing_service_verify_end"
    }
}
