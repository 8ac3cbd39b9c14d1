/*
 * Handles image UI events for a welcome dialog. On the empty-image event it posts a reward flag on
 * the flow bus, shows a purchase success dialog with the user's coin count, and closes the welcome
 * dialog. Every other event is ignored.
 */
package app.ui.dialog

import app.storage.UserSession
import app.ui.model.ImageUiEvent
import app.util.showDialogAllowingStateLoss
import com.pelnoren.bkfire.club.framework.bus.FlowBus

class WelcomeRewardObserver(private val dialog: WelcomeDialog ) {

    suspend fun onEvent(event: ImageUiEvent) {
        if (event != ImageUiEvent.EmptyImageUiEvent) return
        FlowBus.post("event_vip_start_reward_purchase", true)
        val dialogTag: String = "PurchaseSuccessDialog"
        // With no current user, the coin count falls back to 0.
        val purchaseDialog: PurchaseSuccessDialog =
            PurchaseSuccessDialog.create(UserSession.instance.currentUser()?.coin ?: 0)
        purchaseDialog.showDialogAllowingStateLoss(
            this.dialog.requireActivity().supportFragmentManager,
            dialogTag
        )
        // The purchase dialog is shown through the activity's fragment manager before this dialog
        // is dismissed.
        this.dialog.dismissAllowingStateLoss()
    }

}
