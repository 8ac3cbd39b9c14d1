/*
 * Shows a SubscribeDialog created with 201 and calls proceed on the chain when it is dismissed.
 * Right after the show call it logs an "active_openpro" analytics event with no parameters.
 */
package dialogs

import app.analytics.AnalyticsHelper
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogChain
import app.dialog.Interceptor2
import app.ui.dialog.SubscribeDialog
import app.util.showDialogAllowingStateLoss

class SubscribeInterceptor (private val activity: FragmentActivity): Interceptor2 {

    override fun intercept(chain: DialogChain) {
        val dialog = SubscribeDialog.newInstance(201)

        dialog.onDismissCallback = {
            chain.proceed()
        }

        dialog.showDialogAllowingStateLoss(
            activity.supportFragmentManager,
            "SubscribeDialog"
        )

        AnalyticsHelper.logEvent("active_openpro", null)
    }
}
