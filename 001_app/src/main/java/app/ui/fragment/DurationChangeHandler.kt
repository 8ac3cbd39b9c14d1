/*
 * Forwards each duration value to the chat view model as an UpdateMsgIntent action.
 */
package app.ui.fragment

import app.ui.model.ChatBotUiAction

class DurationChangeHandler(private val fragment: ChatRoomFragment) : (Long) -> Unit {
    override fun invoke(duration: Long) {
        fragment.viewModel.intentHandler.handle(ChatBotUiAction.UpdateMsgIntent(duration))
    }
}
