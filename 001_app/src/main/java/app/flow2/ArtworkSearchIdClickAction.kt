/*
 * Wraps a given artwork id in a report action and hands it to the search screen view model's
 * intent holder.
 */
package app.flow2

import app.ui.model.ArtworkUiAction
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity

internal class ArtworkSearchIdClickAction(
    private val activity: ArtworkSearchActivity
): (Long) -> Unit {
    override fun invoke(id: Long) {
        activity.viewModel.intentHolder
            .handle(ArtworkUiAction.ReportArtworkAction(id))
    }
}
