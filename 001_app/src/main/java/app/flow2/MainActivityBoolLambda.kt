/*
 * Ignores the Boolean it receives and always sends a refresh-user-info intent to the main view
 * model.
 */
package app.flow2

import app.ui.model.HomeUiAction
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity

class MainActivityBoolLambda(val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.mainViewModel.getIntentFlow().handle(HomeUiAction.RefreshUserInfoUiIntent)
    }
}
