/*
 * Passes a chosen style list to DiscoverFragment's view model as a style-filter change, using
 * whichever action handler actionContainer holds at call time.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.entity.ArtImageStyle

import app.ui.model.DiscoverAction

class ListUpdateHandler(private val fragment: DiscoverFragment) : (List<ArtImageStyle>) -> Unit {

    override operator fun invoke(list: List<ArtImageStyle>) {
        fragment.viewModel.actionContainer.value.handle(DiscoverAction.ChangeStyleFiltersAction(list))
    }
}
