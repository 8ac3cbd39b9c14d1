package com.pelnoren.bkfire.club.app.billing

import appcontext.AppContextHolder
import billing.BillingEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus

class PurchaseEventBusListener : BillingClientLifecycle.PurchaseEventListener {
    // Publishes every billing event on the FlowBus
    override fun onPurchaseEvent(billingEvent: BillingEvent) {
        // Subscribers must listen on the key "event_purchase"; posting runs on
        // AppContextHolder.scope, not a caller scope.
        FlowBus.postLaunch(AppContextHolder.scope, "event_purchase", billingEvent)
    }
}
