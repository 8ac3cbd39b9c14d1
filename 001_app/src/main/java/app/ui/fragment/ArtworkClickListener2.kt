/*
 * Click callback for a LikeHistoryFragment. Each tapped Artwork is wrapped in a
 * LikeStatusChangeEventAction and handed to the fragment's view model through intentFlow.handle.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.entity.Artwork
import app.ui.model.ArtworkUiAction3

class ArtworkClickListener2(private val fragment: LikeHistoryFragment) : (Artwork) -> Unit{
    override fun invoke(artwork: Artwork) {
        artwork.let {
            val page: Int = LikeHistoryFragment.INITIAL_PAGE

            fragment.viewModel.intentFlow.handle(
                ArtworkUiAction3.LikeStatusChangeEventAction(artWork = artwork)
            )
        }
    }
}
