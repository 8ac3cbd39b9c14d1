package app.ui.fragment

import app.ui.model.DiscoverAction

class ListUpdateHandler(private val fragment: DiscoverFragment) {

    operator fun invoke(list: List<*>) {
        // The list is sent unchanged as the new style filter selection.
        fragment.viewModel.intentHandler.store.send(DiscoverAction.ChangeStyleFiltersAction(list))
    }
}
