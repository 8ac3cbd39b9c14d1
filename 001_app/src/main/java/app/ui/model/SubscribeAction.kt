/*
 * Sealed set of subscription intents: start a purchase from an activity, restore, refresh the
 * offer or current subscription, or forward a billing event with its source.
 */
package app.ui.model

import androidx.fragment.app.FragmentActivity
import billing.support.BillingEvent
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class SubscribeAction : IUiAction {
    data class ClickSubscribeIntent(
        val activity: FragmentActivity,
        val tag: String = "subscribe_dialog"
    ) : SubscribeAction()

    /**
     * It carries no data, so one shared instance serves every restore request.
     */
    data object RestoreSubscribeIntent : SubscribeAction()

    data class RefreshSubscribeIntent(val discountEnable: Boolean) : SubscribeAction()

    data class RefreshCurSubscribeIntent(val discountEnable: Boolean) : SubscribeAction()

    data class PurchaseEventIntent(val event: BillingEvent, val source: Int) : SubscribeAction()

}
