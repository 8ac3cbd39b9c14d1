/*
 * Pushes new bot detail into the chat messages adapter and its chat and placeholder providers,
 * then redraws every row with the update_bot_photo payload.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailBean

internal class ChatBotDetailUpdateCoroutine(
    private val it: ChatBotSinkDetailBean?,
    private val fragment: ChatRoomFragment
) {
    suspend operator fun invoke() {
        val newDt = it
        val adapter = fragment.mChatMessagesAdapter
        val oldDt = adapter.detailBean
        // Null or unchanged detail skips the redraw.
        if (oldDt != newDt && newDt != null) {
            adapter.detailBean = newDt
            adapter.chatProvider.botInfo = newDt
            adapter.placeholderProvider.sinkDetail = newDt
            adapter.notifyItemRangeChanged(0, adapter.data.size, "update_bot_photo")
        }

    }
}
