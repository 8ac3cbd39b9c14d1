/*
 * Acts as an (Artwork) -> Unit callback that sends each clicked artwork to the activity's view
 * model as a like-status change action.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity
import app.ui.model.ArtworkUiAction

class ArtworkClickHandler(private val activity: ArtworkSearchActivity) : (Artwork) -> Unit {

    override fun invoke(artwork: Artwork) {
        activity.viewModel.intentHolder.handle(ArtworkUiAction.LikeStatusChangeEventAction(artwork))
    }
}
