/*
 * Rewrites the greeting text of the last chat message when it has item type 2 and a chat record,
 * saves the change, and tells the UI to redraw that position. The text comes from the configured
 * chatBotTips, or else from a string resource filled with the user's nickname, which is empty when
 * no user info exists.
 */
package app.viewmodel

import app.model.ChatMessageModel
import app.ui.model.ChatBotUiEvent
import com.pelnoren.bkfire.club.R
import app.storage.AppConfig2
import app.storage.UserSession
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel.Companion.getString
import com.tencent.bugly.crashreport.CrashReport

internal fun ChatViewModel.updateBotGreetCoroutine() {
    //更新最后一条欢迎语的内容
    val botItem = stateFlow.value.chatMessageUiState.chatMessages as MutableList<ChatMessageModel>
    val firstItem = botItem.lastOrNull()
    if (firstItem == null || firstItem.itemType != 2)
        return
    val oldChatRecord = firstItem.chatRecord ?: return
    var content = AppConfig2.getNonNullConfig()?.chatBotTips
    if (content.isNullOrBlank()) {
        val userInfo = UserSession.getUserInfo()
        content = getString(R.string.chatbot_tips, userInfo?.nickname.orEmpty())
    }
    //更新数据model对象
    val chatRecord = oldChatRecord.copy(question = content)
    //更新数据
    try {
        // A failed save is sent to crash reporting, and the on-screen item is still updated.
        chatRepo.update(chatRecord)
    } catch (e: Exception) {
        CrashReport.postCatchedException(e)
    }
    //更新item ui
    val position = botItem.lastIndex
    val chatMessageModel = ChatMessageModel(
        itemType = firstItem.itemType,
        dateTime = firstItem.dateTime,
        chatRecord = chatRecord
    )
    botItem[position] = chatMessageModel
    // The list was changed in place rather than through a new state, so the item update must be
    // signalled explicitly by index.
    store.value.sendEvent(ChatBotUiEvent.UpdateMessageItem(position))
}
