/*
 * Sealed purchase-screen actions: billing events, data refreshes, product selection by position,
 * and ad rewards.
 */
package app.ui.model

import billing.support.BillingEvent
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class PurchaseUiAction : IUiAction {
    /**
     * Unlike the home variant, source has no default and must be given.
     */
    data class PurchaseEventAction(
        val event: BillingEvent,
        val source: Int,
    ) : PurchaseUiAction()

    data object RefreshDataAction : PurchaseUiAction()

    data object RefreshGoodsDataAction : PurchaseUiAction()

    data class SelectedProductAction(val position: Int) : PurchaseUiAction()

    data object CheckPurchaseProductAction : PurchaseUiAction()

    /**
     * impressionData may be null.
     */
    data class WatchAdRewardIntent(val impressionData: String?) : PurchaseUiAction()

    data object VipGetAdCoinsIntent : PurchaseUiAction()
}
