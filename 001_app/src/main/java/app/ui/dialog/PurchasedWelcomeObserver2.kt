/*
 * Handles ImageUiEvent values for PurchasedWelcomeDialog. On EmptyImageUiEvent it posts a
 * reward-purchase event on FlowBus, shows PurchaseSuccessDialog, and dismisses the owner. Other
 * events are ignored.
 */
package app.ui.dialog

import app.storage.UserSession
import app.ui.model.ImageUiEvent
import app.util.showDialogAllowingStateLoss
import com.pelnoren.bkfire.club.framework.bus.FlowBus

class PurchasedWelcomeObserver2(
    private val owner: PurchasedWelcomeDialog,
) {
    suspend fun invoke(value: ImageUiEvent) {
        when (value) {
            ImageUiEvent.EmptyImageUiEvent -> {
                FlowBus.post("event_vip_start_reward_purchase", true)
                // With no user info, the dialog is created with a coin count of 0.
                PurchaseSuccessDialog.create(UserSession.getUserInfo()?.coin ?: 0).showDialogAllowingStateLoss(owner.requireActivity().supportFragmentManager, "PurchaseSuccessDialog")
                owner.dismissAllowingStateLoss()
            }
            else -> {}
        }
    }
}
