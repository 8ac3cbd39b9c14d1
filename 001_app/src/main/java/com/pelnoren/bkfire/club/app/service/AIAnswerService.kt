/*
 * Runs a background service that, for each started question id, polls the server for the chat
 * answer on a worker thread and mirrors it into the local chat record table. Each start queues its
 * own AnswerPollTask. The task loads the local record once. Then every 2 seconds it fetches the
 * result, writes it back when the answer or status changed, and posts "update_question_content" so
 * observers refresh. Status 2 or 3 ends the poll with an analytics event, and after 40 rounds
 * without either the stored record is marked 4.
 */
package com.pelnoren.bkfire.club.app.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.database.entity.ChatRecord
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.database.dao.ChatRecordDao
import app.db.migration.ServiceLocator
import app.network.repository.AIRepository
import app.analytics.AnalyticsHelper
import app.context.AppContextHolder
import messaging.MessengerHolder
import logging.Logger
import java.util.concurrent.Executors

/**
 * 轮询问答结果
 */
class AIAnswerService : Service() {
    private val chatRecordDao by lazy { ServiceLocator.get().chatRecordDao() }
    /**
     * At most five questions poll at once, and further starts wait in the pool's queue.
     */
    private val executor by lazy { Executors.newFixedThreadPool(5) }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        executor.shutdown()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // After a sticky restart the system may deliver a null intent, which falls through to -1
        // and starts nothing.
        val questionId = intent?.getLongExtra("questionId", -1L) ?: -1L
        if (questionId != -1L && questionId > 0)
            executor.execute(AnswerPollTask(questionId, chatRecordDao))
        return START_STICKY
    }

    class AnswerPollTask(private val questionId: Long, private val chatRecordDao: ChatRecordDao) : Runnable {
        /**
         * These counters and the cached record belong to one task, so concurrent polls of
         * different ids never share progress.
         */
        private var isFinished: Boolean = false;
        private var pollCount = 0
        private var lastToastShowTime = 0L
        private var chatRecord: ChatRecord? = null
        override fun run() {
            while (!isFinished) {
                if (pollCount >= 40) {
                    break
                }
                pollCount++
                if (chatRecord == null) {
                    chatRecord = chatRecordDao.findById(questionId)
                    if (chatRecord == null) {
                        Logger.info("未查询到本地数据 questionId = $questionId")
                        isFinished = true
                        FlowBus.postLaunch(AppContextHolder.appScope, "update_question_content", questionId)
                        continue
                    }
                    // 状态：2 成功，3 失败，4 超时
                    chatRecord = chatRecord?.takeUnless { it.status != 4 }?.copy(status = 1) ?: chatRecord
                }
                val chatResult = try {
                    AIRepository.getApi().getChatResult(questionId).execute().body()
                } catch (e: Exception) {
                    Logger.error(e, "")
                    // The network toast shows at most once per 10 seconds. Because
                    // lastToastShowTime starts at 0, the first failure always shows it.
                    if (System.currentTimeMillis() - lastToastShowTime >= 10000) {
                        MessengerHolder.instance?.show(R.string.network_error, 0)
                        lastToastShowTime = System.currentTimeMillis()
                    }
                    null
                }?.data?.createChatRecord(chatRecord!!.userId)
                chatRecord!!.also { chatRecordDisp ->
                    chatResult?.also {
                        // The comparison is against the snapshot loaded at the start, not the last
                        // written row.
                        if (chatRecordDisp.answer != it.answer || it.status != chatRecordDisp.status) {
                            chatRecordDao.update(it)
                            FlowBus.postLaunch(AppContextHolder.appScope, "update_question_content", questionId)
                        }
                        if (it.status == 2 || it.status == 3) {
                            isFinished = true
                            if (it.status == 2) {
                                FlowBus.postLaunch(AppContextHolder.appScope, "event_refresh_user_info", true)
                                AnalyticsHelper.trackEvent("chat_receivesuccess", mutableMapOf<String, String?>().apply {
                                    put("robot_id", it.cateId.toString())
                                })
                            } else {
                                AnalyticsHelper.trackEvent("chat_receivefail", mutableMapOf<String, String?>().apply {
                                    put("robot_id", it.cateId.toString())
                                    put("reason", it.reason.toString())
                                })
                            }
                        }
                    }
                }
                if (!isFinished) {
                    // The 40th round ends here without sleeping, so a poll spans 39 sleeps, about
                    // 78 seconds plus request time, before status 4 is saved.
                    if (pollCount >= 40) {
                        (chatRecordDao.findById(questionId) ?: chatRecord!!).also {
                            it.status = 4
                            chatRecordDao.update(it)
                            FlowBus.postLaunch(AppContextHolder.appScope, "update_question_content", questionId)
                        }
                        isFinished = true
                        continue
                    }
                    Thread.sleep(2000)
                }
            }
        }
    }
}
