/*
 * Dismisses the nickname dialog, allowing state loss, when a ClearDialogUiEvent arrives, and
 * ignores every other event.
 */
package app.ui.dialog

import app.ui.model.ChatBotDialogUiEvent

class EditNicknameObserver(private val dialog: EditNicknameDialog) :
    suspend (ChatBotDialogUiEvent) -> Unit {

    override suspend fun invoke(value: ChatBotDialogUiEvent) {
        if (value == ChatBotDialogUiEvent.ClearDialogUiEvent) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
