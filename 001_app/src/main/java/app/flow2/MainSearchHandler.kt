/*
 * A callback that takes a string and sends it to the main view model's intent flow as a
 * NotInterestedUiIntent.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import app.ui.model.HomeUiAction

class MainSearchHandler(private val activity: MainActivity) : (String) -> Unit {

    override fun invoke(it: String) {
        activity.mainViewModel.getIntentFlow().handle(HomeUiAction.NotInterestedUiIntent(it))
    }
}
