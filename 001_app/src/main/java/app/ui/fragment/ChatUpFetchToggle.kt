/*
 * Switches upward fetching on the chat messages adapter on or off as requested.
 */
package app.ui.fragment

class ChatUpFetchToggle(
    private val fragment: ChatRoomFragment
) {
    suspend operator fun invoke(enabled: Boolean) {
        fragment.mChatMessagesAdapter.upFetchModule.isUpFetchEnable = enabled
    }
}
