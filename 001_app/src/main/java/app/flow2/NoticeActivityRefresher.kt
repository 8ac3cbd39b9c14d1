/*
 * Used as a login-state callback, it rebinds the notice screen to the session's current user info;
 * loggedIn is ignored.
 */
package app.flow2

import app.storage.UserSession
import com.pelnoren.bkfire.club.app.ui.activity.NoticeActivity

class NoticeActivityRefresher(private val activity: NoticeActivity) : (Boolean) -> Unit {

    override fun invoke(loggedIn: Boolean) {
        activity.binding.setUserInfo(UserSession.userInfo)
    }
}
