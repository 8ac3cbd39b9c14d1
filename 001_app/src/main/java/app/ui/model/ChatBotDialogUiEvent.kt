/*
 * Sealed event type whose only case is a stateless singleton clear event.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class ChatBotDialogUiEvent : IUiEvent {
    object ClearDialogUiEvent : ChatBotDialogUiEvent()
}
