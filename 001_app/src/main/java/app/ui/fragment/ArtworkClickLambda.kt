/*
 * Turns an artwork callback into a like status change action sent to the author artwork view
 * model.
 */
package app.ui.fragment

import app.ui.model.ArtworkUiAction2
import com.pelnoren.bkfire.club.app.entity.Artwork

class ArtworkClickLambda(private val fragment: app.ui.fragment.AuthorArtworkFragment):Function1<Artwork, Unit>{
    override fun invoke(p1: Artwork) {
        fragment.viewModel.intents().handle(ArtworkUiAction2.LikeStatusChangeAction(p1))
    }
}
