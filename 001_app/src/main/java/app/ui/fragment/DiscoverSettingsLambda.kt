package app.ui.fragment

import app.storage.UserSession

class DiscoverSettingsLambda(private val fragment: app.ui.fragment.DiscoverFragment):Function1<Boolean, Unit>{
    override fun invoke(p1: Boolean) {
        // Each call rebinds the current session's user info.
        fragment.binding.setUserInfo(UserSession.getUserInfo())
    }
}
