/*
 * Handles purchase events for a SubscribeDialog. A success event opens SubscribeSuccessDialog with
 * the coin offset and then dismisses the owner, and any other event is ignored.
 */
package app.ui.dialog

import android.os.Bundle
import app.ui.model.PurchaseUiEvent
import app.util.showDialogAllowingStateLoss

class SubscribeResultObserver(private val owner: SubscribeDialog) : suspend (PurchaseUiEvent) -> Unit {

    override suspend operator fun invoke(it: PurchaseUiEvent) {
        if (it is PurchaseUiEvent.PurchaseSuccessUiEvent) {
            val dialog = SubscribeSuccessDialog()
            val args = Bundle()
            args.putInt("params_coins_offset", it.coinOffset)

            dialog.setArguments(args)
            // Uses the activity's manager rather than the owner's, so the new dialog outlives the
            // owner, which is dismissed next.
            dialog.showDialogAllowingStateLoss(
                owner.requireActivity().supportFragmentManager,
                "SubscribeSuccessDialog"
            )

            owner.dismissAllowingStateLoss()
        }
    }
}
