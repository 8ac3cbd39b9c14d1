/*
 * Lists the purchase-screen actions: requesting products, selecting one by entity and position,
 * and forwarding billing events.
 */
package app.ui.model

import billing.support.BillingEvent

import com.pelnoren.bkfire.club.app.entity.ProductEntity
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ProductUiAction : IUiAction {
    data class RequestProductsUiAction(val showLoading: Boolean) : ProductUiAction()
    data class SelectProductUiAction(val productEntity: ProductEntity, val position: Int
    ) : ProductUiAction()
    /**
     * Pairs the billing event with an integer source chosen by the caller.
     */
    data class HandlePurchaseEventUiAction(val event: BillingEvent, val source: Int) :
        ProductUiAction()
}
