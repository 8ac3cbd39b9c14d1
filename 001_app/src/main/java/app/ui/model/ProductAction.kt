/*
 * Sealed product UI actions: one initializes from a recommended product, the other forwards a
 * billing event.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.RecommendProduct
import billing.support.BillingEvent
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ProductAction : IUiAction {

    /**
     * 初始化产品信息
     * @param recommendProduct (推荐商品)
     */
    data class InitProductInfo(
        val recommendProduct: RecommendProduct,
    ) : ProductAction()

    /**
     * Wraps a billing event with an integer source value.
     */
    data class  PurchaseEventUiIntent(
        val event: BillingEvent,
        val source:Int,
    ) : ProductAction()
}
