/*
 * Suspending callback that takes a login event and launches WelcomeNavigationCoroutine for it
 * through the activity's launchInActivity.
 */
package app.flow2

import app.lifecycle2.launchInActivity
import app.ui.model.LoginUiEvent
import com.pelnoren.bkfire.club.app.ui.activity.WelcomeActivity

class WelcomeInitCoroutine(private val activity: WelcomeActivity) : suspend (LoginUiEvent) -> Unit {
    override suspend fun invoke(source: LoginUiEvent) {
        activity.launchInActivity {
            WelcomeNavigationCoroutine(activity, source).run()
        }
    }
}
