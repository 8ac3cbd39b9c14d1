/*
 * Serves as a login-state callback: it rebinds the invite link from the current session's invite
 * code, which is null with no user, then refreshes invite info; loggedIn itself is unused.
 */
package app.flow2

import app.storage.UserSession
import com.pelnoren.bkfire.club.app.ui.activity.InviteFriendsActivity

class InviteCodeRefresher(private val activity: InviteFriendsActivity) : (Boolean) -> Unit {
    override fun invoke(loggedIn: Boolean) {
        activity.mHeaderBinding.setInviteLink(UserSession.userInfo?.inviteCode)
        activity.refreshInviteInfo()
    }
}
