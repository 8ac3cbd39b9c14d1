package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

/**
 * The state of the messages page (NoticeFragment2): the message list and its paging flags.
 */
data class MessageResult(
    val messageData: MessageDataUiState,
) : IUiState
