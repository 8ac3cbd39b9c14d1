/*
 * A callback that forwards an artwork id to the fragment's view model as a report action.
 */
package app.ui.fragment

import app.ui.model.ArtworkAction

class ItemIdDispatcher2(private val viewModel: ApprovedArtworkFragment) : (Long) -> Unit {
    override fun invoke(id: Long) {
        viewModel.viewModel.getIntentStore().handle(
            ArtworkAction.ReportArtworkAction(id = id)
        )
    }
}
