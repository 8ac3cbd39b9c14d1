package callbacks

import app.storage.UserSession
import com.pelnoren.bkfire.club.app.ui.activity.SettingsActivity

/** The stored user info changed: the settings screen shows it again. The flag is not used. */
class UserInfoUpdatedCallback(private val activity: SettingsActivity) : (Boolean) -> Unit {
    override fun invoke(changed: Boolean) {
        activity.binding.setUserInfo(UserSession.getUserInfo())
    }
}
