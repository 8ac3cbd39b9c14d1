/*
 * Whatever Boolean it receives, it asks the home view model to refresh whether the invite friends
 * new tag shows.
 */
package app.flow2

import app.ui.model.HomeUiAction
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity

class MainBooleanHandler(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.mainViewModel.getIntentFlow().handle(HomeUiAction.RefreshInviteFriendsNewTagVisibilityStateUiAction)
    }
}
