/*
 * Turns a tap on an artwork into a like-status change intent for the discover view model.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.entity.Artwork
import app.ui.model.DiscoverUiAction

class ArtworkClickHandler(private val fragment: DiscoverWorksFragment) : (Artwork) -> Unit {
    override fun invoke(artwork: Artwork) {
        fragment.viewModel.intents.handle(DiscoverUiAction.LikeStatusChangeEventAction(artwork))
    }
}
