/*
 * Passes billing events tagged "subscribe_dialog" to the dialog's view model as a
 * PurchaseEventIntent carrying the dialog's source, after logging the event name. Events with any
 * other tag are ignored.
 */
package app.ui.dialog

import app.ui.model.SubscribeAction
import billing.support.BillingEvent
import logging.Logger

class SubscribePurchaseHandler(val subscribeDialog: SubscribeDialog) : (BillingEvent) -> Unit {
    override fun invoke(event: BillingEvent) {
        if (event.eventTag == "subscribe_dialog") {
            Logger.log("handlerPurchase --->SubscribeDialog,${event.event.eventName}")
            subscribeDialog.viewModel.intentHandler.value.handle(
                SubscribeAction.PurchaseEventIntent(event, subscribeDialog.source)
            )
        }
    }
}
