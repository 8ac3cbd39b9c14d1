/*
 * Handles a Long callback by sending a success intent with the current magic id and the received
 * value to the view model's intent router.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.MagicCreatingActivity
import app.ui.model.MagicUiAction

class MagicCreatingCancelFunction(private val activity: MagicCreatingActivity) :
    (Long) -> Unit {
    override fun invoke(value: Long) {
        activity.viewModel.intentRouter.value.handle(
            MagicUiAction.MagicSuccessUiIntent(
                activity.detailParams.magicId,
                value
            )
        )
    }
}
