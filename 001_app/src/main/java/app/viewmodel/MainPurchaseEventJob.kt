package app.viewmodel

import billing.BillingEvent
import com.pelnoren.bkfire.club.app.billing.BillingClientHolder
import com.pelnoren.bkfire.club.app.billing.BillingPurchaseCallback
import com.pelnoren.bkfire.club.app.billing.PurchaseResult
import com.pelnoren.bkfire.club.framework.bus.FlowBus

/**
 * Hands one billing event to BillingClientHolder; of all the hooks, only a successful purchase
 * does anything: it asks shop products to refresh.
 */
class MainPurchaseEventJob(
    private val event: BillingEvent,
    private val eventType: Int,
) {
    suspend fun handlePurchaseEvent() {
        BillingClientHolder.handleEvent(event, eventType, MainPurchaseCallback())
    }

    class MainPurchaseCallback: BillingPurchaseCallback {

        /**
         * Every hook here returns false and, except purchaseSuccess, has no side effect.
         */
        override fun onPurchasePending(): Boolean = false

        override suspend fun purchaseSuccess(data: PurchaseResult.BillingPurchaseSuccess): Boolean {
            FlowBus.post<Boolean>("event_refresh_shop_product", true)
            return false
        }

        override fun onPurchaseRestored(): Boolean = false

        override fun onPurchaseCancelled(): Boolean = false

        override fun onPurchaseError(): Boolean = false

        override fun onRefreshNeeded(): Boolean = false

        override fun onPurchaseConsumed(): Boolean = false

        override fun onBillingReady(): Boolean = false

    }
}
