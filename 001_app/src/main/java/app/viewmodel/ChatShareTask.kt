/*
 * Builds a shareable image of one chat record. It loads the current user's completed messages for
 * recordId, sorts them newest first and groups them by date through ChatViewModel. It then renders
 * the image on the IO dispatcher and sends the returned string as a ShareImageFileUiEvent.
 */
package app.viewmodel

import android.content.Context
import app.imageutils.CreateShareBitmapCoroutine
import app.storage.UserSession
import app.ui.model.ChatBotUiEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 分享聊天内容
 */
class ChatShareTask(
    private val viewModel: ChatViewModel,
    private val recordId: Long,
    private val context:Context,
    private val shareBean: ChatBotSinkDetailBean?
) {
    suspend fun run() {
        val chatRepo = viewModel.chatRepo
        val curr = UserSession.getUserId()
        val originChatRecordList = chatRepo.findCompleted(recordId, curr)
        // Comparing o2 against o1 sorts by createTime in descending order, so a record created
        // later comes first.
        val chatRecordList = originChatRecordList.sortedWith { o1, o2 ->
            compareValues(o2.createTime, o1.createTime)
        }.toMutableList()
        // An empty result shows a toast and renders nothing.
        if (chatRecordList.isEmpty()) {
            viewModel.showToastRes(R.string.no_content_sharing)
            return
        }
        val groupedRecords = viewModel.groupByDate(chatRecordList)
        val shareFileDeferred = withContext(Dispatchers.IO) {
            CreateShareBitmapCoroutine(context, shareBean, groupedRecords).run()
        }
        // A blank result sends no event and shows no toast.
        if (shareFileDeferred.isBlank()) return
        viewModel.store.value.sendEvent(ChatBotUiEvent.ShareImageFileUiEvent(shareFileDeferred))
    }
}
