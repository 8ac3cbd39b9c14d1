/*
 * On any login-state change, rebinds the layout to the user read fresh from UserSession.
 */
package app.ui.fragment

import app.storage.UserSession

class AccountStateHandler(private val fragment: ArtRoomFragment) : (Boolean) -> Unit {
    override fun invoke(isLoggedIn: Boolean) {
        fragment.binding.setUserInfo(UserSession.currentUser())
    }
}
