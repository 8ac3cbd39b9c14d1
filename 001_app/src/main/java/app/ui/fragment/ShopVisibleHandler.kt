/*
 * Turns a boolean event into a goods data refresh request. The request is dropped when the shop
 * fragment is not visible to the user, and nothing queues it for later.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment
import app.ui.model.PurchaseUiAction

/**
 * 该类实现了(Boolean) -> Unit函数式接口，
 * 收到事件时，若商店界面对用户可见，则请求ViewModel刷新商品数据。
 * ShopVisibleHandler 是商店界面可见性变化处理器
 */
class ShopVisibleHandler(val fragment: ShopFragment) : (Boolean) -> Unit {

    /**
     * @param p1 事件携带的布尔值，未使用
     */
    override fun invoke(p1: Boolean) {
        if (fragment.isVisibleToUser) {
            // 商店界面可见时，触发商品数据刷新操作
            fragment.viewModel.intentFlow.handle(PurchaseUiAction.RefreshGoodsDataAction)
        }
    }
}
