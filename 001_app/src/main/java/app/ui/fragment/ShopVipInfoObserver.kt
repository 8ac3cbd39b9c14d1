package app.ui.fragment

import app.storage.UserSession
import app.ui.model.PurchaseUiAction
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment

class ShopVipInfoObserver(
    private val fragment: ShopFragment,
) : (Boolean) -> Unit {
    /**
     * Refreshes user info in both the page and the header. Shop data is re-requested only when
     * the page is in the foreground.
     */
    override fun invoke(invoke: Boolean) {
        val userInfo = UserSession.getUserInfo()
        fragment.binding.setUser(userInfo)
        fragment.mTopVipInfoHeaderBinding.setUserInfo(userInfo)
        if (!fragment.isForeground) return
        fragment.viewModel.intentFlow.handle(PurchaseUiAction.RefreshDataAction)
    }
}
