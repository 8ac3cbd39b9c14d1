package app.flow2

import app.storage.UserSession
import com.pelnoren.bkfire.club.app.ui.activity.MagicStyleChangeActivity

class StyleChangeToggle(private val activity: MagicStyleChangeActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The Boolean argument is ignored; the user info (coins) is re-read from UserSession.
        activity.binding.setUserInfo(UserSession.getUserInfo())
    }
}
