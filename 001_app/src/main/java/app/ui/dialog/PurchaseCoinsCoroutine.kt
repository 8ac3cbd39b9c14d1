/*
 * Launches the billing flow for one product from the welcome dialog's activity, tagged with a
 * source name and the current user's id, and shows an error message when the returned code is not
 * zero.
 */
package app.ui.dialog

import app.storage.UserSession
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.billing.BillingUtils

class PurchaseCoinsCoroutine(
    private val context: PurchasedWelcomeDialog,
    private val productIdentifier: String,
) {

    suspend operator fun invoke() {
        val result = BillingUtils.getBillingClientLifecycle().launchBillingFlow(
            context.requireActivity(),
            "purchase_welcome_dialog",
            productIdentifier,
            UserSession.userInfo?.userId?.toString()
        )
        if (result.code != 0) {
            context.showMessageRes(R.string.billing_call_error, 0)
        }
    }
}
