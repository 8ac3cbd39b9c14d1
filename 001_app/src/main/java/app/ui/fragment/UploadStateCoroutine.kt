package app.ui.fragment

import app.ui.model.RouterUiEvent2

class UploadStateCoroutine(private val fragment: app.ui.fragment.DiscoverFragment): suspend (RouterUiEvent2) -> Unit{

    /**
     * Handles router events from the view model. A works-list refresh is passed to
     * fragment.clickHandler.
     */
    override suspend fun invoke(p1: RouterUiEvent2) {
        when(p1){
            is RouterUiEvent2.HandleRouterUiEvent -> {
                if(p1.feature == "upload"){

                }
            }
            RouterUiEvent2.RefreshWorksListUiEvent -> {
                fragment.clickHandler.refreshWorksList()
            }
        }
    }
}
