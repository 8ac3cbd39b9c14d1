/*
 * Hooks that BillingUtils.handlePurchaseEvent calls for each purchase event. Every default returns
 * false, which makes the dispatcher track its analytics event, so an override returns true, or
 * null where allowed, to suppress tracking.
 */
package com.pelnoren.bkfire.club.app.billing

import com.pelnoren.bkfire.club.app.billing.BillingEvent.BillingPurchaseSuccess

interface PurchaseCallbacks {
    fun onVerifyToken(): Boolean? {
        return false
    }

    fun onSuccessWithReason(): Boolean? {
        return false
    }

    suspend fun onSuccess(event: BillingPurchaseSuccess): Boolean {
        return false
    }

    fun onAcknowledged(): Boolean? {
        return false
    }

    fun onCanceled(): Boolean? {
        return false
    }

    fun onFailed(): Boolean? {
        return false
    }

    fun onStarted(): Boolean? {
        return false
    }

    fun onUnknown(): Boolean? {
        return false
    }
}
