/*
 * Acts on router events for the discover screen. An upload feature request opens the main activity
 * on the account tab. A refresh event asks the fragment's click handler to reload the works list.
 */
package app.ui.fragment

import app.ui.model.RouterUiEvent2
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity

class UploadStateCoroutine(private val fragment: app.ui.fragment.DiscoverFragment): suspend (RouterUiEvent2) -> Unit{

    override suspend fun invoke(p1: RouterUiEvent2) {
        when(p1){
            is RouterUiEvent2.HandleRouterUiEvent -> {
                // Any other feature value is ignored.
                if(p1.feature == "upload"){
                    MainActivity.ActivityLauncher.launchWithTab(
                        context = fragment.requireContext(),
                        tabId = R.id.account,
                    )
                }
            }
            RouterUiEvent2.RefreshWorksListUiEvent -> {
                fragment.clickHandler.refreshWorksList()
            }
        }
    }
}
