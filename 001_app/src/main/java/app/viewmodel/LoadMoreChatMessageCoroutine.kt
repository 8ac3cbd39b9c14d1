/*
 * Loads chat messages older than a given message. It marks the chat state as fetching, reads
 * records at the current offset through the view model, and groups them by date. It then puts them
 * ahead of the messages already shown and stores the merged list with the new offset.
 */
package app.viewmodel

import app.ui.model.ChatMessageUiState

class LoadMoreChatMessageCoroutine(
    private val viewModel: ChatViewModel,
    private val beforeMessageId: Long,
) {
    operator fun invoke() {
        //BeforeOffsetId以已有的聊天内容都加载完之后再继续往前查看加载
        val uiState = viewModel.stateFlow.value
        val chatMessageState = uiState.chatMessageUiState
        //修改
        viewModel.stateHolder.value.updateState {
            it.copy(
                chatMessageUiState = chatMessageState.copy(
                    isUpFetching = true
                )
            )
        }
        //加载本地数据库中更早的消息
        val beforeOffset = chatMessageState.offset
        val records = viewModel.loadRecords(beforeMessageId, beforeOffset)
        //按时间建立分组
        val groupMessages = viewModel.groupByDate(records)
        //添加到当前的消息之前
        val currentList = chatMessageState.chatMessages
        if (currentList.isNotEmpty()) {
            // The older group comes first and the messages already shown follow, so the merged
            // list keeps its time order.
            groupMessages += currentList
        }
        //更新新的偏移量
        val offset = beforeOffset + records.size
        // The state is rebuilt rather than copied, and fewer than 20 records turns upward loading
        // off. For example, offset 40 with 20 records gives offset 60 with loading still on.
        val newChatMessageState = ChatMessageUiState(
            chatMessages = groupMessages,
            isUpFetchingEnable = records.size >= 20,
            offset = offset,
            isUpFetching = false,
        )
        //修改
        viewModel.stateHolder.value.updateState {
            it.copy(
                chatMessageUiState = newChatMessageState
            )
        }
    }


}
