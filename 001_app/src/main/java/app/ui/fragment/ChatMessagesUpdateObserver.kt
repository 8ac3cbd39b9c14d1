/*
 * Ignoring the emitted value, puts the session's current user info into the binding and rebinds
 * all chat message rows with the "update_user_info" payload.
 */
package app.ui.fragment

import app.storage.UserSession

class ChatMessagesUpdateObserver(
    private val owner: ChatRoomFragment,
) : (Boolean) -> Unit {
    override fun invoke(invoke: Boolean) {
        val userInfo = UserSession.getUserInfo()
        owner.binding.setUserInfo(userInfo)
        owner.mChatMessagesAdapter
            .notifyItemRangeChanged(0, owner.mChatMessagesAdapter.data.size, "update_user_info")
    }
}
