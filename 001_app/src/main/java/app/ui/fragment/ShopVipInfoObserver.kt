package app.ui.fragment

import app.storage.UserSession
import app.ui.model.PurchaseUiAction
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment

class ShopVipInfoObserver(
    private val fragment: ShopFragment,
) : (Boolean) -> Unit {
    /**
     * Refreshes user info in both the page and the header. Shop data is re-requested only when
     * needsRefresh is set.
     */
    override fun invoke(invoke: Boolean) {
        val userInfo = UserSession.getUserInfo()
        fragment.binding.setUserInfo(userInfo)
        fragment.mTopVipInfoHeaderBinding.setUserInfo(userInfo)
        if (!fragment.needsRefresh) return
        fragment.viewModel.intentSender.send(PurchaseUiAction.RefreshDataAction)
    }
}
