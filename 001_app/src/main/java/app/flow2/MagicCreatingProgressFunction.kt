/*
 * Handles a Long callback by sending a failure intent to the view model's intent router, pairing
 * the received value with the current magic id.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.MagicCreatingActivity
import app.ui.model.MagicUiAction

class MagicCreatingProgressFunction(private val activity: MagicCreatingActivity) :
    (Long) -> Unit {
    override fun invoke(value: Long) {
        activity.viewModel.intentRouter.value.handle(
            MagicUiAction.MagicFailedUiIntent(activity.detailParams.magicId, value)
        )
    }
}
