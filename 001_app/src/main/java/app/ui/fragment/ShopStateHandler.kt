/*
 * Reacts to shop purchase events: a success event shows a dialog with the user's coins, and a
 * start event runs the billing flow in a fragment coroutine.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.billing.BillingUtils
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment
import app.lifecycle2.launchInFragment
import app.ui.dialog.PurchaseSuccessDialog
import app.ui.model.LauncherPurchaseUiEvent as PurchaseUiEvent3
import app.util.showDialogAllowingStateLoss
import app.storage.UserSession

internal class ShopStateHandler(private val fragment: ShopFragment) {
    fun handle(event: PurchaseUiEvent3) {
        if (event == PurchaseUiEvent3.ShowPurchaseSuccessDialogEvent) {
            val successDialog = PurchaseSuccessDialog.create(
                UserSession.currentUserInfo()?.coin ?: 0
            )
            successDialog.showDialogAllowingStateLoss(fragment.childFragmentManager, "PurchaseSuccessDialog")
        } else if (event is PurchaseUiEvent3.StartLauncherPurchase) {
            fragment.launchInFragment {
                val result = BillingUtils.getBillingClientLifecycle().launchBillingFlow(
                    fragment.requireActivity(),
                    "shopping",
                    event.productId,
                    UserSession.currentUserInfo()?.userId?.toString()
                )
                // Any non-zero result code counts as a failure and shows the billing error
                // message; code 0 shows nothing here.
                if (result.code != 0) {
                    fragment.showMessageRes(R.string.billing_call_error, 0)
                }
            }
        }
    }
}
