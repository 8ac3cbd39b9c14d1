/*
 * Sealed set of chat bot actions passed as IUiAction values, so a when over them can be
 * exhaustive. Many cases carry the chatBotId they target, and four of them carry an Android
 * Context for the handler to use. Requests without data are singleton objects. DismissUiIntent is
 * a plain class instead, so each instance is distinct and compares by identity.
 */
package app.ui.model

import android.content.Context
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkListInfo
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ChatBotUiAction : IUiAction {
    object ClearInputUiIntent : ChatBotUiAction()
    object ClearMsgUiIntent : ChatBotUiAction()
    class DismissUiIntent : ChatBotUiAction()
    data class BotAnimStateUiIntent(
        val softKeyBoardShow: Boolean,
        val hasInputContent: Boolean,
        val notTouch: Boolean,
        val sending: Boolean,
        val suggestionShow: Boolean
    ) :
        ChatBotUiAction()

    data class SendMsgIntent(val context: Context, val content: String?, val chatBotId: Long) :
        ChatBotUiAction()

    /**
     * runGreetAnim defaults to false, so callers must set it explicitly to request the greeting
     * animation.
     */
    data class RefreshMessageListUiAction(val chatBotId: Long, val runGreetAnim: Boolean = false) :
        ChatBotUiAction()

    data class LoadMoreMessageUiAction(val chatBotId: Long) : ChatBotUiAction()

    data class RefreshOldMsgIntent(val context: Context, val chatBotId: Long) :
        ChatBotUiAction()

    data class ChangeSinkUiIntent(val context: Context, val chatBotSinkListInfo: ChatBotSinkListInfo) :
        ChatBotUiAction()

    data class UpdateMsgIntent(val questionId: Long) : ChatBotUiAction()

    data class ChatBotGreetUiIntent(val chatBotId: Long) : ChatBotUiAction()

    data class UpdateChatBotGreet(val chatBotId: Long) : ChatBotUiAction()

    data class InitSinkIntent(val context: Context) : ChatBotUiAction()
}
