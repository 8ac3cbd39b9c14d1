/*
 * Ignores the incoming MessageResult and returns a new one whose messageData marks a full reset,
 * carrying the given notification list and the load-more-end flag.
 */
package app.viewmodel

import app.model.NotificationModel
import app.ui.model.MessageDataUiState
import app.ui.model.MessageResult

class MessageDataStateUpdater(
    private val notificationModels: List<NotificationModel>,
    private val loadEnd: Boolean
) :
    (MessageResult) -> MessageResult {
    override fun invoke(result: MessageResult): MessageResult {
        val state = MessageDataUiState(
            resetData = true,
            loadMoreEnd = loadEnd,
            dataList = notificationModels
        )
        return MessageResult(
            messageData = state,
        )
    }
}
