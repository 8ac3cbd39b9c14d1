/*
 * Owns a lazily built, app-wide BillingClientLifecycle that sends each purchase to
 * PurchaseRepository for server verification and posts its events through
 * PurchaseEventBusListener. It also translates those events into PurchaseCallbacks calls and
 * analytics. handlePurchaseEvent must run in a coroutine because onSuccess suspends.
 */
package com.pelnoren.bkfire.club.app.billing

import app.analytics.AnalyticsHelper
import app.context.AppContextHolder
import billing.support.BillingEvent
import com.android.billingclient.api.BillingClient
import com.pelnoren.bkfire.club.app.billing.BillingEvent.BillingPurchaseCancel
import com.pelnoren.bkfire.club.app.billing.BillingEvent.BillingPurchaseFailed
import com.pelnoren.bkfire.club.app.billing.BillingEvent.BillingPurchaseStart
import com.pelnoren.bkfire.club.app.billing.BillingEvent.BillingPurchaseSuccess
import com.pelnoren.bkfire.club.app.billing.BillingEvent.ServiceVerifyPurchaseEnd
import com.pelnoren.bkfire.club.app.billing.BillingEvent.ServiceVerifyPurchaseFailed
import com.pelnoren.bkfire.club.app.billing.BillingEvent.ServiceVerifyPurchaseStart
import com.pelnoren.bkfire.club.app.billing.BillingEvent.ServiceVerifyPurchaseSuccess
import logging.Logger
import app.network.repository.PurchaseRepository

object BillingUtils {
    /**
     * Built lazily on the first getBillingClientLifecycle call, so AppContextHolder.application must
     * be set by then.
     */
    private val mBillingClientLifecycle = lazy {
        // The first lambda argument is ignored; INAPP products go to verify and every other
        // product type goes to subscribeVerify.
        BillingClientLifecycle(AppContextHolder.application) { _, productType, purchase ->
            if (productType == BillingClient.ProductType.INAPP) {
                PurchaseRepository.verify(purchase)
            } else {
                PurchaseRepository.subscribeVerify(purchase)
            }
        }.apply {
            // This makes every event from this one instance get posted on the FlowBus under
            // event_purchase.
            purchaseListener = PurchaseEventBusListener()
        }
    }

    fun getBillingClientLifecycle(): BillingClientLifecycle {
        // Kotlin's lazy defaults to synchronized mode, so concurrent first calls still build a
        // single instance.
        return mBillingClientLifecycle.value
    }

    suspend fun handlePurchaseEvent(
        billingEvent: BillingEvent,
        source: Int,
        callback: PurchaseCallbacks?
    ) {
        // Each event type goes to one callback method. Analytics is tracked only when that method
        // returns exactly false, as the interface defaults do, so a null callback or a true or
        // null return skips tracking.
        val event = billingEvent.event
        when (event) {
            is BillingPurchaseStart -> {
                val used = callback?.onStarted()
                if (used == false) {
                    // source is sent as its decimal string, so 3 becomes "3".
                    AnalyticsHelper.trackEvent(
                        "order_start",
                        mapOf(
                            "pay_type" to event.productId,
                            "source" to "$source"
                        )
                    )
                }
            }

            is BillingPurchaseCancel -> {
                val used = callback?.onAcknowledged()
                if (used == false) {
                    AnalyticsHelper.trackEvent(
                        "order_cancel",
                        mapOf(
                            "pay_type" to event.productId.toString(),
                            "source" to "$source"
                        )
                    )
                }
            }

            is BillingPurchaseFailed -> {
                val used = callback?.onFailed()
                if (used == false) {
                    AnalyticsHelper.trackEvent(
                        "order_fail",
                        mutableMapOf(
                            "pay_type" to event.productId.toString(),
                            "source" to "$source"
                        ).apply {
                            // reason is added only for a non-blank message; an empty or
                            // whitespace-only one leaves just pay_type and source.
                            if (event.errorMessage.isNotBlank()) {
                                put("reason", event.errorMessage)
                            }
                        }
                    )
                }
            }

            is BillingPurchaseSuccess -> {
                // Unlike the other callbacks, this one suspends and never returns null.
                val used = callback?.onSuccess(
                    event
                )
                if (used == false) {
                    AnalyticsHelper.trackEvent(
                        "order_success",
                        mapOf(
                            "pay_type" to event.productId,
                            "source" to "$source"
                        )
                    )
                }
            }

            /** Server verification of the purchase */
            is ServiceVerifyPurchaseStart -> {
                // The results of onCanceled and onUnknown are ignored, and no analytics is tracked
                // for the verification start and end events.
                callback?.onCanceled()
            }

            is ServiceVerifyPurchaseEnd -> {
                callback?.onUnknown()
            }

            is ServiceVerifyPurchaseFailed -> {
                val used = callback?.onSuccessWithReason()
                if (used == false) {
                    AnalyticsHelper.trackEvent(
                        "order_success",
                        mutableMapOf(
                            "pay_type" to event.productId.toString(),
                            "source" to "$source"
                        ).apply {
                            // Same rule as the purchase-failure branch: reason is added only for a
                            // non-blank message.
                            if (event.errorMessage.isNotBlank()) {
                                put("reason", event.errorMessage)
                            }
                        }
                    )
                }
                // Logged whatever the callback returned.
                Logger.log("服务器验证购买token 失败")
            }

            is ServiceVerifyPurchaseSuccess -> {
                // Only the callback and a log line run here; the callback's result is ignored and
                // nothing is tracked.
                callback?.onVerifyToken()
                Logger.log("服务器验证购买token 成功")
            }

            else -> {}
        }
    }
}
