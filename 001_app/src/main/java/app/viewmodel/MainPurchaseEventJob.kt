package app.viewmodel

import billing.support.BillingEvent
import com.pelnoren.bkfire.club.app.billing.BillingUtils
import com.pelnoren.bkfire.club.app.billing.PurchaseCallbacks
import com.pelnoren.bkfire.club.app.billing.BillingEvent.BillingPurchaseSuccess
import com.pelnoren.bkfire.club.framework.bus.FlowBus

/**
 * Hands one billing event to BillingUtils; of all the hooks, only a successful purchase
 * does anything: it asks shop products to refresh.
 */
class MainPurchaseEventJob(
    private val event: BillingEvent,
    private val eventType: Int,
) {
    suspend fun handlePurchaseEvent() {
        BillingUtils.handlePurchaseEvent(event, eventType, MainPurchaseCallback())
    }

    class MainPurchaseCallback: PurchaseCallbacks {

        /**
         * Every hook here returns false and, except onSuccess, has no side effect.
         */
        override fun onStarted(): Boolean = false

        override suspend fun onSuccess(event: BillingPurchaseSuccess): Boolean {
            FlowBus.post<Boolean>("event_refresh_shop_product", true)
            return false
        }

        override fun onVerifyToken(): Boolean = false

        override fun onAcknowledged(): Boolean = false

        override fun onFailed(): Boolean = false

        override fun onSuccessWithReason(): Boolean = false

        override fun onCanceled(): Boolean = false

        override fun onUnknown(): Boolean = false

    }
}
