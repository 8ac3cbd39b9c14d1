/*
 * Sends a report artwork action for a given artwork id to the like history view model.
 */
package app.ui.fragment

import app.ui.model.ArtworkUiAction3

class CountdownEffect(
    private val fragment: LikeHistoryFragment
) : (Long) -> Unit {
    override fun invoke(artId: Long) {
        fragment.viewModel.intentFlow.handle(
            ArtworkUiAction3.ReportArtworkAction(artId)
        )
    }
}
