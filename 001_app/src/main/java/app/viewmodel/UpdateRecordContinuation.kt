/*
 * Reloads one chat record by id and replaces the matching message in the current list with a new
 * model built around it, keeping its item type, time and animator. It then sets the sending flag
 * from the record's status. If a message was replaced, it sends an event with that message's
 * index.
 */
package app.viewmodel

import app.model.ChatMessageModel
import app.ui.model.ChatBotUiEvent

internal fun ChatViewModel.updateRecord(chatId: Long) {
    val newRecord = chatRepo.findById(chatId)
    if (newRecord == null) {
        // 重置发送状态
        stateHolder.value.updateState { it.copy(sending = false) }
        return
    }
    // Cast so the list held in state can be changed in place; the UI learns of the change only
    // through the event sent below.
    val messages = stateFlow.value.chatMessageUiState.chatMessages as MutableList<ChatMessageModel>
    var updateIndex = -1
    val size = messages.size
    for (index in 0 until size) {
        val chatMessageModel = messages[index]
        val model = chatMessageModel.chatRecord
        if (model != null && model.id == chatId) {
            updateIndex = index

            val newChatMessageModel =
                ChatMessageModel(
                    chatMessageModel.itemType,
                    chatMessageModel.dateTime,
                    newRecord
                )
            newChatMessageModel.animator = chatMessageModel.animator
            messages[index] = newChatMessageModel
            break
        }
    }
    // Any status other than 1 clears the sending flag.
    val sending = (newRecord.status == 1) //1发送中
    stateHolder.value.updateState { it.copy(sending = sending) }
    if (updateIndex >= 0 && updateIndex < messages.size) {
        // 更新消息项
        store.value.sendEvent(ChatBotUiEvent.UpdateMessageItem(updateIndex))
    }
}
