/*
 * Copies WelcomeActivity's launchUri into an intent's data, reading it at call time rather than at
 * construction.
 */
package app.flow2

import android.content.Intent
import com.pelnoren.bkfire.club.app.ui.activity.WelcomeActivity

class WelcomeIntentDataSetter(private val activity: WelcomeActivity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.data = activity.launchUri
    }
}
