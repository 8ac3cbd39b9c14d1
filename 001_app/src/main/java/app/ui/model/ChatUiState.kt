/*
 * An immutable state value for an IUiState container: as a data class it changes by copy, compares
 * every field for equality, and only the sink detail may be null.
 */
package app.ui.model

import app.model.SinkListItemModel
import app.model.SuggestionModel
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailBean
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class ChatUiState(
    val chatMessageUiState: ChatMessageUiState,
    val chatBotSinkListModels: List<SinkListItemModel>,
    val chatBotSinkDetailBean: ChatBotSinkDetailBean?,
    val chatSuggestionModels: List<SuggestionModel>,
    val sending: Boolean,
    val botAnimState: Int
) : IUiState
