/*
 * Suspending callback that forwards each received chat message list to the chat adapter's
 * diff-based setter.
 */
package app.ui.fragment

import app.model.ChatMessageModel

/**
 * 以差异比较的方式将收到的消息列表设置到聊天消息适配器
 */
class ChatMessagesUpdater(val fragment: ChatRoomFragment) : suspend (List<ChatMessageModel>) -> Unit {

    override suspend fun invoke(list: List<ChatMessageModel>) {
        val adapter = fragment.mChatMessagesAdapter
        // The cast does not copy, so the adapter receives the same list object the caller emitted.
        adapter.setDiffNewData(list as MutableList<ChatMessageModel>)
    }

}
