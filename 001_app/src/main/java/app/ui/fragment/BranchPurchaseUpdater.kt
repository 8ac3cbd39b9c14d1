/*
 * Suspending callback that passes only totalGetCoins from each goods list state to the bottom
 * purchase binding's setPosition; it ignores the other state fields.
 */
package app.ui.fragment

import app.ui.model.GoodsListUiState

/**
 * 分店购物更新器
 *
 * 接收商品列表状态（GoodsListUiState），将其中的金币总数（totalGetCoins）设置到底部购买视图的绑定上
 */
class BranchPurchaseUpdater(val fragment: BranchShopFragment) : suspend (GoodsListUiState) -> Unit {

    override suspend fun invoke(t: GoodsListUiState) {
        fragment.mBottomPurchaseBinding.setPosition(t.totalGetCoins)
    }

}
