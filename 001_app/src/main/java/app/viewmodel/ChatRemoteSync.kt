/*
 * Pulls the remote chat history and mirrors it into the local chat repository under the current
 * user's id. A payload that is not a list, or is empty, changes nothing.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.ChatResult
import com.pelnoren.bkfire.club.app.network.entity.ChatBotResponse
import app.network.RequestConfig
import app.network.executeRequest
import app.network.repository.AIRepository
import app.network.repository.requestRemoteChatHistory
import app.storage.UserSession

class ChatRemoteSync(private val viewModel: ChatViewModel) {

    suspend fun run() {
        val response = executeRequest(RequestConfig.DEFAULT) {
            AIRepository.requestApi(
                10000L
            ) { requestRemoteChatHistory(0L) }
        }
        val data = if (response is ChatBotResponse)
            response.data else null
        if (data is List<*>) {
            if (data.isEmpty()) return
            // Items that are not ChatResult are skipped. Each record is inserted when its id is
            // unknown and updated otherwise, so repeated syncs do not duplicate rows.
            data.forEach { item ->
                if (item !is ChatResult) return@forEach
                val irs = item.createChatRecord(UserSession.instance.getUserId())
                if (viewModel.chatRepo.findById(irs.id) == null) viewModel.chatRepo.insert(irs)
                else viewModel.chatRepo.update(irs)
            }
        }
    }
}
