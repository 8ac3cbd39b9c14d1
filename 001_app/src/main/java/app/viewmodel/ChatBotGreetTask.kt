/*
 * Shows a bot greeting at the end of a chat. run reads the message list from viewModel.stateFlow,
 * then writes or refreshes a ChatRecord through viewModel.chatRepo. It then pushes a new list
 * through viewModel.stateHolder that ends with the greeting item, with a time header before it
 * when needed. When the list already ends with an item of type 2, it only sends an animation event
 * and leaves storage alone.
 */
package app.viewmodel

import app.model.ChatMessageModel
import app.storage.AppConfig2
import app.storage.UserSession
import android.database.sqlite.SQLiteConstraintException
import app.ui.model.ChatBotUiEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.database.entity.ChatRecord
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class ChatBotGreetTask(val viewModel: ChatViewModel, val recordId: Long) {
    suspend fun run() {
        val uiState = viewModel.stateFlow.value.chatMessageUiState
        val uiItems = uiState.chatMessages
        val lastMessage = uiItems.lastOrNull()
        // The greeting is already the last item: only replay its animation
        if (lastMessage?.itemType == 2) {
            viewModel.store.value.sendEvent(ChatBotUiEvent.RunChatBotGreetAnim(uiItems.size - 1))
            return
        }
        // A non-blank chatBotTips from the config is used first; otherwise the string resource is
        // formatted with the user's nickname, or with an empty string when there is none.
        val defaultTips =
            AppConfig2.config?.chatBotTips?.takeIf { it.isNotBlank() } ?: BaseViewModel.getString(
                R.string.chatbot_tips,
                UserSession.userInfo?.nickname.orEmpty()
            )
        val userId = UserSession.userId
        val repository = viewModel.chatRepo
        val record = repository.findLatest(recordId, userId)
        var isNewRecord = false
        // An existing latest record of type 1 is reused, with its text and time overwritten. Any
        // other case inserts a new record whose id sits just below the one findFirst returns: id 5
        // gives 4, and no record at all gives -1.
        val addIndex = if (record == null || record.type != 1) {
            val latest = repository.findFirst()
            val id: Long = latest?.id?.minus(1L) ?: -1L
            val newRecord = ChatRecord(
                id,
                1,
                null,
                userId,
                2,
                null,
                null,
                recordId,
                defaultTips,
                System.currentTimeMillis() / 1000
            )
            // Retry with the next lower id while the insert hits a constraint conflict
            var inserted = newRecord
            var identifier = id
            while (true) {
                try {
                    repository.insert(inserted)
                    break
                } catch (e: SQLiteConstraintException) {
                    e.printStackTrace()
                    identifier -= 1L
                    inserted = inserted.copy(id = identifier)
                }
            }
            isNewRecord = true
            inserted
        } else {
            val newRecord = record.copy(
                question = defaultTips,
                createTime = System.currentTimeMillis() / 1000
            )
            repository.update(newRecord)
            newRecord
        }
        val newMsgModel = ChatMessageModel(2, null, addIndex)
        newMsgModel.isSelected = true
        // A missing last record counts as time 0, and a type 1 header item is added only when the
        // two formatted times differ.
        val lastReocrdTime = lastMessage?.chatRecord?.createTime ?: 0L
        val format = viewModel.dateFormat
        val lastTime = format.format(lastReocrdTime * 1000)
        val curTime = format.format(addIndex.createTime * 1000)
        val chatBotGreet = ArrayList<ChatMessageModel>()
        chatBotGreet.addAll(uiItems)
        if (lastTime != curTime) {
            chatBotGreet.add(ChatMessageModel(1, curTime, null))
        }
        chatBotGreet.add(newMsgModel)
        // offset grows by one only when a record was inserted, not when an existing one was
        // updated.
        val messageUiState =
            uiState.copy(
                chatMessages = chatBotGreet,
                offset = if (isNewRecord) uiState.offset + 1 else uiState.offset
            )
        viewModel.stateHolder.value.updateState {
            it.copy(chatMessageUiState = messageUiState)
        }
        return
    }
}
