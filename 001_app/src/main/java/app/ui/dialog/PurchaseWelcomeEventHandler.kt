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
        // Only billing events tagged for the welcome dialog are logged and forwarded. Every other
        // event type is ignored here.
        if (event.type == "purchase_welcome_dialog") {
            Logger.log(
                "handlerPurchase --->PurchaseWelcomeDialog," +
                        event.payload.describe()
            )
            val welcomeViewModel = owner.viewModel
            welcomeViewModel.actions.dispatcher.dispatch(
                ProductAction.PurchaseEventIntent(
                    event,
                    102
                )
            )
        }
    }
}
