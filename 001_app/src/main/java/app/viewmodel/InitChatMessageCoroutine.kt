/*
 * Loads a conversation's first records into the chat UI state, flagging an upward fetch while it
 * runs and syncing from the remote side when nothing is stored locally, then after a 500 ms pause
 * dispatches a greeting intent.
 */
package app.viewmodel

import app.ui.model.ChatBotUiAction
import app.ui.model.ChatMessageUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 描述: 消息初始化
 */
internal suspend fun ChatViewModel.initChatMessage(conversationId: Long) {
    val oldUiState = stateFlow.value.chatMessageUiState
    stateHolder.value.updateState {
        it.copy(chatMessageUiState = oldUiState.copy(isUpFetching = true))
    }

    val offset = 0
    var recordList = loadRecords(conversationId, offset)
    // An empty local result shows loading, runs a remote sync on the IO dispatcher and then reads
    // the records a second time.
    if (recordList.isEmpty()) {
        showLoading()
        withContext(Dispatchers.IO) {
            ChatRemoteSync(this@initChatMessage).run()
        }
        recordList = loadRecords(conversationId, offset)
        hideLoading()
    }

    val chatMessages = groupByDate(recordList)
    // Both items are picked before either removal, so thirdItem is the original third entry.
    if (chatMessages.isNotEmpty() && chatMessages.size > 2) {
        val firstItem = chatMessages.first()
        val thirdItem = chatMessages[2]
        if (firstItem.itemType == 2) {
            chatMessages.remove(firstItem)
        }
        if (thirdItem.itemType == 1) {
            chatMessages.remove(thirdItem)
        }
    }

    // The offset counts raw records, not grouped items; e.g. 20 records enable further upward
    // fetching, while 19 do not.
    val newUiState = ChatMessageUiState(
        offset = recordList.size,
        isUpFetching = false,
        chatMessages = chatMessages,
        isUpFetchingEnable = recordList.size >= 20
    )
    stateHolder.value.updateState {
        it.copy(chatMessageUiState = newUiState)
    }

    delay(500)
    intentHandler.handle(ChatBotUiAction.ChatBotGreetUiIntent(conversationId))
}
