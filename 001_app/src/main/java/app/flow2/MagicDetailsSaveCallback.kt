package app.flow2

import app.ui.model.MagicDetailUiAction
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity

/**
 * Sends the given id to the details view model as a
 * [MagicDetailUiAction.MagicResultSuccessUiIntent].
 */
class MagicDetailsSaveCallback(
    private val activity: MagicDetailsActivity,
) : (Long) -> Unit {
    /**
     * Sends one success intent per call, the counterpart of the failure callback.
     */
    override fun invoke(id: Long) {
        activity.viewModel.intents.handle(
            MagicDetailUiAction.MagicResultSuccessUiIntent(id),
        )
    }
}
