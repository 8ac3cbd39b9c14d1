/*
 * Listens to billing events for the welcome purchase dialog. Events whose tag matches the dialog's
 * tag are logged with their event name, then wrapped in a purchase intent and handed to the
 * dialog's view model intent flow.
 */
package app.ui.dialog

import logging.Logger
import app.ui.model.ProductAction
import billing.support.BillingEvent

/**
 * Forwards purchases made from the welcome dialog to its view model.
 */
class PurchaseWelcomeEventHandler(
    private val owner: PurchasedWelcomeDialog
) : (BillingEvent) -> Unit {
    override fun invoke(event: BillingEvent) {
        // Events with any other tag are dropped without logging.
        if (event.eventTag == "purchase_welcome_dialog") {
            Logger.log(
                "handlerPurchase --->PurchaseWelcomeDialog," +
                        event.event.eventName
            )
            val welcomeViewModel = owner.viewModel
            welcomeViewModel.getIntentFlow().handle(
                ProductAction.PurchaseEventUiIntent(
                    event,
                    102
                )
            )
        }
    }
}
