package app.flow2

import app.storage.UserSession
import com.pelnoren.bkfire.club.app.ui.activity.SettingsActivity

/**
 * Shows the stored user info on the settings screen again (the screen has no push toggle). The passed
 * flag is not used.
 */
class SettingsToggleCallback(
    private val activity: SettingsActivity,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        activity.binding.setUserInfo(UserSession.getUserInfo())
    }
}
