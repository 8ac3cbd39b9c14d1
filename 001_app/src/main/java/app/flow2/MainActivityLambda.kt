/*
 * On any callback, whatever its Boolean value, rebinds the user info from UserSession and then
 * updates the shop discount view, the account task dot and the VIP refresh schedule, in that
 * order.
 */
package app.flow2

import app.storage.UserSession
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity

class MainActivityLambda(val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.binding.setUserInfo(UserSession.userInfo)
        activity.updateShopDiscountView()
        activity.updateAccountTaskDot()
        activity.scheduleVipRefresh()
    }
}
