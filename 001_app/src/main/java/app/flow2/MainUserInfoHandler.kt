package app.flow2

import billing.support.BillingEvent
import app.ui.model.HomeUiAction
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity

class MainUserInfoHandler(private val activity: MainActivity) : (BillingEvent) -> Unit {
    override fun invoke(billingEvent: BillingEvent) {
        // Every billing event reaches the home view model, which reports it.
        activity.mainViewModel.getIntentFlow().handle(HomeUiAction.PurchaseEventUiIntent(billingEvent))
    }
}
