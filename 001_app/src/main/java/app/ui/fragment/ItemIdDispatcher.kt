/*
 * Wraps an item id in a report action and hands it to the discover view model's intent handler.
 */
package app.ui.fragment

import app.ui.model.DiscoverUiAction

internal class ItemIdDispatcher (private val fragment: DiscoverWorksFragment):(Long) -> Unit {
    override fun invoke(id: Long) {
        fragment.viewModel.intents.handle(
            DiscoverUiAction.ReportDiscoverWorksAction(
                id
            )
        )
    }
}
