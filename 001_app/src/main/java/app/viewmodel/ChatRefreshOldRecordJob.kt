/*
 * Restarts answer generation for the current user's pending chat records for the given time. It
 * starts AIAnswerService once per record and passes the record's id as the questionId extra.
 */
package app.viewmodel

import android.content.Context
import android.content.Intent
import com.pelnoren.bkfire.club.app.service.AIAnswerService
import app.storage.UserSession

suspend fun chatRefreshOldRecordJob(
    chatViewModel: ChatViewModel,
    timeMillis: Long,
    context: Context
){
    val chatRecordDao = chatViewModel.chatRepo
    val userId = UserSession.getUserId()
    val imageRecords =  chatRecordDao.findPending(timeMillis,userId)
    if (imageRecords.isEmpty()) return
    for(v in imageRecords){
        val intent = Intent(context, AIAnswerService::class.java)
        intent.putExtra("questionId", v.id)
        context.startService(intent)
    }
}
