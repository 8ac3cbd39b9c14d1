package app.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * 存在 sink 详情的文件路径时，用收到的值更新机器人动画
 */
internal class ChatRoomSinkObserver(private val owner: ChatRoomFragment) : FlowCollector<Int> {
    /**
     * value is the bot animation state, and the update is skipped when no sink detail or file path
     * exists.
     */
    override suspend fun emit(value: Int) {
        val detailBean = owner.viewModel.stateFlow.value.chatBotSinkDetailBean
        val path = detailBean?.filePath
        if (!path.isNullOrBlank()) {
            owner.updateBotAnimation(value, path)
        }
    }
}
