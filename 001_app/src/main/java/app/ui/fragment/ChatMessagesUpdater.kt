package app.ui.fragment

/**
 * 以差异比较的方式将收到的消息列表设置到聊天消息适配器
 */
class ChatMessagesUpdater(val fragment: ChatRoomFragment) : suspend (MutableList<Any>) -> Unit {

    override suspend fun invoke(list: MutableList<Any>) {
        val adapter = fragment.mChatMessagesAdapter
        // Diffs against the current data instead of replacing it, so only changed rows update.
        adapter.setDiffNewData(list)
    }

}
