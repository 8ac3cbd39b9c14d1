/*
 * Offers the daily VIP reward only to a logged-in user whose vipCoin is above zero, and otherwise
 * calls proceed at once. When the dialog is shown, a non-cancelable VipAlertDialog displays the
 * coin count in a custom view. Its claim button passes the dialog to onClaim, and dismissal
 * continues the chain.
 */
package dialogs

import androidx.fragment.app.FragmentActivity
import dialogs2.BaseDialogFragment
import app.dialog.DialogChain
import app.dialog.Interceptor2
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import app.databinding.CountBinding as DialogVipDailyRewardBinding
import app.flow2.DialogResultSetterSecond
import app.storage.UserSession
import app.ui.dialog.VipAlertDialog
import app.util.showDialog

//Vip 日常领取奖励
class VipDailyRewardInterceptor(
    activity: MainActivity,
    onClaim: DialogResultSetterSecond?) : Interceptor2 {

    private val activity: FragmentActivity = activity
    private val onClaim: ((BaseDialogFragment) -> Unit)? = onClaim

    override fun intercept(chain: DialogChain) {
        // A null userInfo counts as 0. For example, a missing or zero vipCoin skips straight on,
        // while a vipCoin of 5 reaches the dialog and shows 5.
        if(!UserSession.isLoggedIn() || (UserSession.userInfo()?.vipCoin ?: 0) <= 0){
            // Return right after proceeding so no dialog is built for an ineligible user.
            chain.proceed()
            return
        }

        val binding = DialogVipDailyRewardBinding.inflate(activity.layoutInflater,null,false)
        binding.setCount(UserSession.userInfo()?.vipCoin)


        val dialog = VipAlertDialog()
        dialog.positiveText = activity.getString(R.string.claim)
        // With a null onClaim the press invokes nothing here, and the second lambda argument is
        // ignored.
        dialog.positiveListener = { alert, _ -> onClaim?.invoke(alert) }
        dialog.message = null
        dialog.negativeText = null
        dialog.iconResId = R.drawable.ic_dialog_img_vip
        dialog.negativeListener = null
        dialog.cancelable = false
        dialog.customView = binding.root
        dialog.onDismissCallback = { chain.proceed() }
        dialog.showDialog(activity.supportFragmentManager)
    }
}
