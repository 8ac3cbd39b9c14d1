package app.flow2

import app.storage.UserSession
import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchCreateImageActivity

class RetouchCreateToggle(private val activity: MagicRetouchCreateImageActivity) : (Boolean) -> Unit {
    /**
     * The Boolean argument is ignored; the user info is re-read from UserSession.
     */
    override fun invoke(value: Boolean) {
        activity.binding.setUser(UserSession.getUserInfo())
    }
}
