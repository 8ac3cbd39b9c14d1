package app.flow2

import app.storage.UserSession
import com.pelnoren.bkfire.club.app.ui.activity.TaskCenterActivity

/**
 * Rebinds the current user info whenever the observed flag changes; the flag itself is ignored.
 */
fun TaskCenterActivity.TaskCenterRefreshAction(): (Boolean) -> Unit = {
    binding.setUserInfo(UserSession.userInfo())
}
