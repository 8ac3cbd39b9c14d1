/*
 * Shows a non-cancelable AlertDialog whose custom view is an inflated ComebackGift binding filled
 * with the given gift. It has the comeback-gift logo, a single claim button, and no message or
 * negative button. Pressing claim hands the alert to the claim block. The chain proceeds only from
 * the dismiss callback, not from the claim press.
 */
package dialogs

import androidx.fragment.app.FragmentActivity
import dialogs2.BaseDialogFragment
import app.dialog.DialogChain
import app.dialog.Interceptor2
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ComebackGift
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import app.databinding.ComebackGiftDialogBinding as DialogComebackGiftBinding
import app.flow2.DialogResultSetter
import app.ui.dialog.AlertDialog
import app.util.showDialog

//回归奖励
class ComebackGiftInterceptor(
    activity: MainActivity,
    private val comebackGift: ComebackGift,
    claimBlock: DialogResultSetter
) : Interceptor2 {

    /**
     * The MainActivity argument is kept under the wider FragmentActivity type, since the body only
     * needs its layoutInflater, strings and supportFragmentManager.
     */
    private val activity: FragmentActivity = activity
    private val onClaim: (BaseDialogFragment) -> Unit = claimBlock

    override fun intercept(chain: DialogChain) {
        val binding = DialogComebackGiftBinding.inflate(activity.layoutInflater,null,false)
        binding.setComebackGift(comebackGift)

        val dialog = AlertDialog()
        dialog.positiveText = activity.getString(R.string.claim)
        // The action's second argument is ignored, so onClaim receives only the dialog itself.
        dialog.positiveAction = { alert, _ -> onClaim.invoke(alert) }
        dialog.messageText = null
        dialog.negativeText = null
        dialog.logoResId = R.drawable.ic_dialog_comeback_gift
        dialog.negativeAction = null
        dialog.cancelable = false
        dialog.customView = binding.root
        dialog.onDismissCallback = { chain.proceed() }
        dialog.showDialog(activity.supportFragmentManager)
    }
}
