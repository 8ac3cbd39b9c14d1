/*
 * Mirrors an emitted boolean into the chat messages adapter's up-fetch flag.
 */
package app.ui.fragment

class ChatRoomUpFetchObserver(private val fragment: ChatRoomFragment) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        fragment.mChatMessagesAdapter.upFetchModule.isUpFetching = value
    }
}
