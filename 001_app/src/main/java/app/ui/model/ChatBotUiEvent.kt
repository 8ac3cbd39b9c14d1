/*
 * Sealed set of chat bot events emitted as IUiEvent values. Cases with a payload carry either a
 * list position or a file path, and the rest are singleton objects without data.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class ChatBotUiEvent : IUiEvent {
    data class ShareImageFileUiEvent(val filePath: String) : ChatBotUiEvent()

    object ChatBotGreetStartUiEvent : ChatBotUiEvent()
    object ChatBotGreetEndUiEvent : ChatBotUiEvent()
    data class RunChatBotGreetAnim(val position: Int) : ChatBotUiEvent()

    data class UpdateMessageItem(val position: Int) : ChatBotUiEvent()

    data class UpdateSinkUiEvent(val filePath: String) : ChatBotUiEvent()

    object ClearInputUiEvent : ChatBotUiEvent()
    object OpenBranchShopUiEvent : ChatBotUiEvent()
}
