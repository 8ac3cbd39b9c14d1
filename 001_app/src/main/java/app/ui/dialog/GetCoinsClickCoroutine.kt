/*
 * Starts a purchase from the welcome dialog. It launches the billing flow with the host activity,
 * the "welcome_dialog" placement, the product id passed in as source and the current user's id, or
 * null when there is no user. Any nonzero result code shows the billing error.
 */
package app.ui.dialog

import app.storage.UserSession
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.billing.BillingUtils

class GetCoinsClickCoroutine(
    private val dialog: WelcomeDialog,
    private val source: String
) {

    suspend fun run() {
        val lifecycle = BillingUtils.getBillingClientLifecycle()
        val activity = dialog.requireActivity()
        val userId = UserSession.currentUser()?.userId?.toString(

        )
        val billingFlowResult = lifecycle.launchBillingFlow(activity, "welcome_dialog", source, userId)

        if (billingFlowResult.code != 0) {
            dialog.showMessageRes(R.string.billing_call_error, 0)
        }
    }
}
