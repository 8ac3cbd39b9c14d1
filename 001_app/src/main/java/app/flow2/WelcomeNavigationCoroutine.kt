/*
 * Waits out whatever remains of the splash time, then routes from the welcome screen by login
 * event: to the guide through the activity's result launcher, to the login-type screen, or to the
 * main screen.
 */
package app.flow2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.SystemClock
import app.lifecycle.ActivityTracker
import app.ui.model.LoginUiEvent
import app.ui.model.LoginUiEvent.DefaultLoginSuccessUiEvent
import app.ui.model.LoginUiEvent.NotLoginUiEvent
import app.ui.model.LoginUiEvent.StartGuideUiEvent
import com.pelnoren.bkfire.club.app.ui.activity.GuideActivity
import com.pelnoren.bkfire.club.app.ui.activity.IntentCallbackWrapper
import com.pelnoren.bkfire.club.app.ui.activity.LoginTypeActivity
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import com.pelnoren.bkfire.club.app.ui.activity.WelcomeActivity
import kotlinx.coroutines.delay

class WelcomeNavigationCoroutine(private val activity: WelcomeActivity, private val source: LoginUiEvent) {

    suspend fun run() {
        // Both times are on the elapsedRealtime clock; for example, splashEndTime 10000 and now
        // 8500 give a 1500 ms delay, while an end time already passed skips the delay.
        val remainingTime = activity.splashEndTime - SystemClock.elapsedRealtime()
        if (remainingTime > 0) {
            delay(remainingTime)
        }
        val isStartGuide = source == StartGuideUiEvent
        // An event that matches none of the three cases leaves the welcome screen open.
        when {
            isStartGuide -> {
                // This branch does not finish the welcome activity, because the guide's result
                // returns to its launcher.
                activity.resultLauncher.launch(Intent(activity, GuideActivity::class.java))
            }

            source == NotLoginUiEvent -> {
                val dataSetter = WelcomeIntentDataSetter(activity)
                val callback = IntentCallbackWrapper(dataSetter)
                val intent = Intent(activity, LoginTypeActivity::class.java)
                callback.invoke(intent)
                try {
                    activity.startActivity(intent, null)
                } catch (below28: ActivityNotFoundException) {
                    below28.printStackTrace()
                }
                ActivityTracker.finishActivities(arrayListOf(LoginTypeActivity::class.java))
                activity.finish()
            }

            source == DefaultLoginSuccessUiEvent -> {
                MainActivity.ActivityLauncher.relaunchTop(activity, WelcomeIntentDataSetter2(activity))
                activity.finish()
            }
        }
    }
}
