/*
 * Switches the chat bot's sound: it resolves a sink bean, stores it in state, sends its file path
 * as a UI event and saves the id. A null bean returns early with nothing changed.
 */
package app.viewmodel

import android.content.Context
import app.imageutils.SinkUtils
import app.storage.AppConfig2
import app.ui.model.ChatBotUiEvent
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkListInfo

internal suspend fun SinkChange(context: Context, sinkInfo: ChatBotSinkListInfo, viewModel: ChatViewModel) {
    //切换声音
    val sinkBean = SinkUtils.getSinkBean(context, sinkInfo) ?: return
    viewModel.stateHolder.value.updateState {
        it.copy(chatBotSinkDetailBean = sinkBean)
    }
    viewModel.store.value.sendEvent(
        ChatBotUiEvent.UpdateSinkUiEvent(sinkBean.filePath)
    )
    AppConfig2.currentSinkId = sinkInfo.id
}
