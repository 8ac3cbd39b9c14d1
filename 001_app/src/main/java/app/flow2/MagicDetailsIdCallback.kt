package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity
import app.ui.model.MagicDetailUiAction

/**
 * Sends the given id to the details view model as a
 * [MagicDetailUiAction.MagicResultFailedUiIntent].
 */
class MagicDetailsIdCallback(
    private val activity: MagicDetailsActivity,
) : (Long) -> Unit {
    /**
     * Sends one failure intent per call; the same id sent twice gives two intents.
     */
    override fun invoke(id: Long) {
        activity.viewModel.intents.handle(
            MagicDetailUiAction.MagicResultFailedUiIntent(id = id),
        )
    }
}
