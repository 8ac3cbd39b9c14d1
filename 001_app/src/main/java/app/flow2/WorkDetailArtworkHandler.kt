/*
 * Forwards an artwork to the view model as a like-status change only when its id matches this
 * screen's artworkId; any other artwork is dropped.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity
import app.ui.model.CommentUiAction

fun WorkDetailActivity.WorkDetailArtworkHandler(): (Artwork) -> Unit = {
    artwork ->
    if (artwork.id == artworkId) {
        viewModel.intents.handle(
            CommentUiAction.WorkLikeStatusChangeAction(
                artwork
            )
        )
    }
}
