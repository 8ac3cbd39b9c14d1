package com.pelnoren.bkfire.club.app.billing

import app.context.AppContextHolder
import billing.support.BillingEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus

class PurchaseEventBusListener : BillingClientLifecycle.PurchaseEventListener {
    // Publishes every billing event on the FlowBus
    override fun onPurchaseEvent(billingEvent: BillingEvent) {
        // Subscribers must listen on the key "event_purchase"; posting runs on
        // AppContextHolder.appScope, not a caller scope.
        FlowBus.postLaunch(AppContextHolder.appScope, "event_purchase", billingEvent)
    }
}
