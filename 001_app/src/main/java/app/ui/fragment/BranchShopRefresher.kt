/*
 * Suspending callback that refreshes the fragment's binding once for each branch shop state it
 * receives, whatever that state contains.
 */
package app.ui.fragment

import app.ui.model.BranchShopState

/**
 * BranchShopRefresher
 * 收到分店购物状态时刷新页面绑定，状态本身不使用
 *
 * @param fragment 分店购物Fragment实例
 */
class BranchShopRefresher(val fragment: BranchShopFragment) : suspend (BranchShopState) -> Unit {

    override suspend fun invoke(it: BranchShopState) {
        fragment.binding.refresh()
    }

}
