/*
 * Bundles chat messages with an offset and two upward-fetch flags.
 */
package app.ui.model

import app.model.ChatMessageModel

data class ChatMessageUiState(
    val chatMessages: List<ChatMessageModel>,
    val offset: Int,
    val isUpFetching: Boolean,
    val isUpFetchingEnable: Boolean
)
