package app.flow2

import app.lifecycle2.launchInActivity
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity

/**
 * Starts the main activity loader whenever the observed flag changes; the flag itself is ignored.
 */
fun MainActivity.MainActivityDialogHandler(): (Boolean) -> Unit = {
    launchInActivity(this, MainActivityLoader(this, null))
}
