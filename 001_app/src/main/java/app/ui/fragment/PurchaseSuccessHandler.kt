/*
 * On a purchase-success event, shows a dialog with the user's coin balance and closes the host
 * activity once that dialog is dismissed.
 */
package app.ui.fragment

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.storage.UserSession
import app.ui.dialog.PurchaseSuccessDialog
import app.ui.model.PurchaseUiEvent2
import app.util.showDialogAllowingStateLoss

class PurchaseSuccessHandler(private val fragment: BranchShopFragment) : (PurchaseUiEvent2) -> Unit {
    override fun invoke(event: PurchaseUiEvent2) {
        when (event) {
            is PurchaseUiEvent2.ShowPurchaseSuccessDialogEvent -> {
                // With no stored user info, the balance shown is 0.
                val balance = UserSession.getUserInfo()?.coin ?: 0
                val bundle = Bundle().apply {
                    putInt("balance", balance)
                    putBoolean("bindEmailVisible", false)
                }
                // The dismiss callback finishes the whole activity, not just this fragment.
                val dialog = PurchaseSuccessDialog().apply {
                    arguments = bundle
                    onDismissCallback = object : () -> Unit {
                        override fun invoke() {
                            // requireActivity throws if the fragment is no longer attached when
                            // the dialog closes.
                            fragment.requireActivity().finish()
                        }
                    }
                }
                (dialog as DialogFragment).showDialogAllowingStateLoss(
                    (fragment.getChildFragmentManager()),
                    "PurchaseSuccessDialog"
                )
            }
        }
    }

}
