package app.flow2

import android.content.Intent
import com.pelnoren.bkfire.club.app.ui.activity.WelcomeActivity

/**
 * Sets the welcome activity's [WelcomeActivity.launchUri] uri as the
 * intent's data.
 */
class WelcomeIntentDataSetter2(
    private val activity: WelcomeActivity,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // launchUri is read at call time, so later changes to it are picked up.
        intent.data = activity.launchUri
    }
}
