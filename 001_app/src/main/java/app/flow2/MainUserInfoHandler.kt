package app.flow2

import billing.support.BillingEvent
import app.ui.model.HomeUiAction
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity

class MainUserInfoHandler(private val activity: MainActivity) : (BillingEvent) -> Unit {
    override fun invoke(billingEvent: BillingEvent) {
        // Billing events that carry an error are dropped, so only successful ones reach the home
        // view model.
        if (billingEvent.error == null) {
            activity.mainViewModel.intentBus.dispatcher.dispatch(HomeUiAction.PurchaseEventUiIntent(billingEvent))
        }
    }
}
