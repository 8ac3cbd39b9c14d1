/*
 * Stores whether input is enabled on the chat room fragment, then tells the fragment to refresh.
 */
package app.ui.fragment

class ChatRoomVisibilityCoroutine(private val fragment: app.ui.fragment.ChatRoomFragment): suspend (Boolean) -> Unit{
    override suspend fun invoke(p1: Boolean) {
        fragment.isInputEnabled = p1
        fragment.notifyStateChanged()
    }

}
