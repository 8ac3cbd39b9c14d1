package app.flow2

import app.storage.UserSession
import com.pelnoren.bkfire.club.app.ui.activity.SettingsActivity

/**
 * Refreshes the push toggle from the stored session value. The passed
 * flag is not used.
 */
class SettingsToggleCallback(
    private val activity: SettingsActivity,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The stored setting wins over the passed flag, so the toggle always shows the session
        // value.
        activity.binding.setPushEnabled(UserSession.isPushEnabled())
    }
}
