package app.ui.fragment

import com.pelnoren.bkfire.club.app.entity.Artwork
import app.ui.model.DiscoverUiAction

class ArtworkClickHandler(private val fragment: DiscoverWorksFragment) : (Artwork) -> Unit {
    override fun invoke(artwork: Artwork) {
        val index = DiscoverWorksFragment.DEFAULT_POSITION
        (fragment).viewModel.effectHolder.trySend(DiscoverUiAction.LikeStatusChangeEventAction(artwork))
    }
}
