/*
 * Forwards billing events tagged "branch_shopping" to the view model as purchase actions carrying
 * the owner's source, and ignores every other tag.
 */
package app.ui.fragment

import billing.support.BillingEvent
import app.ui.model.ProductUiAction

internal class BranchShoppingClickHandler(private val owner: BranchShopFragment) : (BillingEvent) -> Unit {

    override fun invoke(it: BillingEvent) {
        if (it.eventTag != "branch_shopping") {
            return
        }
        owner.viewModel.intentHandler.value.handle(
            ProductUiAction.HandlePurchaseEventUiAction(
                it,
                owner.source
            )
        )
    }
}
