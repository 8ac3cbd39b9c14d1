/*
 * Sends a report action for the given artwork id to the author artwork view model.
 */
package app.ui.fragment

import app.ui.model.ArtworkUiAction2

class FavoriteIdLambda(private val fragment: app.ui.fragment.AuthorArtworkFragment):Function1<Long, Unit>{
    override fun invoke(p1: Long) {
        fragment.viewModel.intents().handle(ArtworkUiAction2.ReportArtworkAction(p1))
    }
}
