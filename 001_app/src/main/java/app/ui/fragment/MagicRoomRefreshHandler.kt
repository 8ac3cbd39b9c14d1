/*
 * Reloads the current user info from UserSession into the magic room binding on every event,
 * whatever boolean the event carries.
 */
package app.ui.fragment

import app.storage.UserSession

/**
 * MagicRoomRefreshHandler 刷新处理器，当通知中心有事件时 就会回调
 */
class MagicRoomRefreshHandler(val fragment: MagicRoomFragment) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        fragment.binding.setUserInfo(UserSession.instance.getUserInfo())
    }
}
