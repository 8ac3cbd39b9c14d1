package app.ui.fragment

import app.storage.UserSession

/**
 * Guest mode: nobody is logged in, so the art room covers itself with a stub that leads to the
 * login screen.
 */
object GuestConfig {
    fun isGuestMode(): Boolean = !UserSession.isLoggedIn
}
