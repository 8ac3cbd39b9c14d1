/*
 * A callback that turns an artwork tap into a like-status change action sent to the fragment's
 * view model intent store.
 */
package app.ui.fragment

import app.ui.model.ArtworkAction
import com.pelnoren.bkfire.club.app.entity.Artwork

class ArtworkSelectDispatcher(private val viewModel: ApprovedArtworkFragment) : (Artwork) -> Unit {
    override fun invoke(artworkEntity: Artwork) {
        viewModel.viewModel.getIntentStore().handle(
            ArtworkAction.LikeStatusChangeAction(artworkEntity)
        )
    }
}
