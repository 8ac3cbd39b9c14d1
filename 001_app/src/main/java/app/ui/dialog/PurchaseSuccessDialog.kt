/*
 * Shows a purchase-success dialog bound to a balance and the signed-in user. create packs the
 * balance and e-mail flag into the arguments, onAttach reads them back, and initViews pushes them
 * into the binding. The e-mail binding prompt shows only when the user has no e-mail.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding2.BindingHostFragment
import app.databinding.UserStatusBinding
import app.storage.UserSession
import com.pelnoren.bkfire.club.R

class PurchaseSuccessDialog : BindingHostFragment<UserStatusBinding>(R.layout.dialog_purchase_success) {

    companion object {
        private const val DEFAULT_TYPE = 0

        /**
         * create always passes true for bindEmailVisible.
         */
        fun create(balance: Int): PurchaseSuccessDialog {
            val args = Bundle()
            args.putInt("balance", balance)
            args.putBoolean("bindEmailVisible", true)
            return PurchaseSuccessDialog().apply { arguments = args }
        }
    }

    /**
     * Falls back to DEFAULT_TYPE, which is 0, when the argument is missing.
     */
    private var balance: Int = 0
    private var bindEmailVisible: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            balance = it.getInt("balance", DEFAULT_TYPE)
            bindEmailVisible = it.getBoolean("bindEmailVisible", true)
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding.setListener(Callback())
        binding.setStatusCode(balance)
        binding.setUserItem(UserSession.userInfo)
        val emailBind = UserSession.userInfo?.email
        // A null or blank e-mail with bindEmailVisible true gives true; any non-blank e-mail gives
        // false.
        binding.setVerified(emailBind.isNullOrBlank() && bindEmailVisible)
    }

    inner class Callback {
        /** The dialog the layout's clicks act on (bind e-mail, close). */
        val dialog: PurchaseSuccessDialog get() = this@PurchaseSuccessDialog
    }

}
