/*
 * Polls the server for the result of a magic image job and mirrors it into the local magic record
 * table. Each start queues a MagicPollTask for one id. The task reads the local record once, then
 * every 2 seconds makes a blocking API call and converts the response with toMagicRecord. It saves
 * the record and posts "event_update_magic_result" whenever the result or status differs from the
 * first snapshot. Status 2 posts success and user-info refresh events, status 3 posts an error
 * event, and both end the loop with analytics. A missing local record ends the poll right after
 * one update event.
 */
package com.pelnoren.bkfire.club.app.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.database.entity.MagicRecord
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.database.dao.MagicRecordDao
import app.db.migration.ServiceLocator
import app.network.repository.AIRepository
import app.analytics.AnalyticsHelper
import app.context.AppContextHolder
import messaging.MessengerHolder
import logging.Logger
import java.util.concurrent.Executors

/**
 * 轮询魔术结果
 */
class MagicResultService : Service() {
    private val magicRecordDao by lazy { ServiceLocator.get().magicRecordDao() }
    /**
     * Three worker threads are used, so extra magic ids queue until a running poll ends.
     */
    private val magicExecutor by lazy { Executors.newFixedThreadPool(3) }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        // Running polls finish; the pool threads then end instead of idling on.
        magicExecutor.shutdown()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The id comes from the "magic_id" extra, and values of zero or below, such as the -1
        // default or a null intent after a sticky restart, start nothing.
        val magicId = intent?.getLongExtra("magic_id", -1L) ?: -1L
        if (magicId != -1L && magicId > 0)
            magicExecutor.execute(MagicPollTask(magicId, magicRecordDao))
        return START_STICKY
    }

    class MagicPollTask(private val magicId: Long, private val magicRecordDao: MagicRecordDao) : Runnable {
        private var isFinished: Boolean = false;
        private var pollCount = 0
        private var lastToastShowTime = 0L
        private var magicRecord: MagicRecord? = null
        override fun run() {
            while (!isFinished) {
                // At 2 seconds per round, the 400000-round limit means about 800000 seconds of
                // sleeping before the timeout branch.
                if (pollCount >= 400000) {
                    break
                }
                pollCount++
                if (magicRecord == null) {
                    val record = magicRecordDao.findById(magicId)
                    if (record == null) {
                        Logger.info("未查询到本地数据 questionId = $magicId")
                        isFinished = true
                        FlowBus.postLaunch(AppContextHolder.appScope, "event_update_magic_result", magicId)
                        continue
                    }
                    // Later rounds compare against this first snapshot, so a changed result is
                    // written again on every round until the status becomes final.
                    magicRecord = record
                }
                val response = try {
                    // The call blocks this worker thread, and a null body from a failed HTTP
                    // status leaves the response null, which skips saving this round.
                    AIRepository.api.getMagicResult(magicId).execute().body()
                } catch (e: Exception) {
                    Logger.error(e, "")
                    // The error toast appears at most once per 10 seconds, and always on the first
                    // failure because the timestamp starts at 0.
                    if (System.currentTimeMillis() - lastToastShowTime >= 10000) {
                        MessengerHolder.instance?.show(R.string.network_error, 0)
                        lastToastShowTime = System.currentTimeMillis()
                    }
                    null
                }
                // Only a non-null response with non-null data produces a record to compare and
                // save.
                magicRecord!!.also { magicDisp ->
                    response?.data?.toMagicRecord()
                        ?.also {
                            if (magicDisp.result != it.result || it.status != magicDisp.status) {
                                magicRecordDao.update(it)
                                FlowBus.postLaunch(AppContextHolder.appScope, "event_update_magic_result", magicId)
                            }
                            // 状态：2 成功，3 失败，4 超时
                            if (it.status == 2 || it.status == 3) {
                                isFinished = true
                                if (it.status == 2) {
                                    // The success event carries the magic id, and the user info
                                    // refresh follows it.
                                    FlowBus.postLaunch(AppContextHolder.appScope, "event_magic_success", magicId)
                                    FlowBus.postLaunch(AppContextHolder.appScope, "event_refresh_user_info", true)
                                    AnalyticsHelper.trackEvent("magic_picturesuccess", mutableMapOf<String, String?>().apply {
                                        put("prompt", it.prompt)
                                        put("style", it.style.name)
                                        // For example, a 16 by 9 scale is sent as "16:9".
                                        put("ratio", it.scale.width.toString() + ":" + it.scale.height)
                                        put("redraw", it.redrawStrength.toString())
                                        // Only imgType 1 and 2 map to a magictype, and any other
                                        // value leaves that key out of the event.
                                        if (it.imgType == 1) {
                                            put("magictype", "change")
                                        } else if (it.imgType == 2) {
                                            put("magictype", "retouch")
                                        }
                                    })
                                } else {
                                    // The failure analytics carry only the magictype, and no
                                    // reason.
                                    FlowBus.postLaunch(AppContextHolder.appScope, "event_magic_error", magicId)
                                    AnalyticsHelper.trackEvent("magic_picturefail", mutableMapOf<String, String?>().apply {
                                        if (it.imgType == 1) {
                                            put("magictype", "change")
                                        } else if (it.imgType == 2) {
                                            put("magictype", "retouch")
                                        }
                                    })
                                }
                            }
                        }
                }
                if (!isFinished) {
                    if (pollCount >= 400000) {
                        // On timeout the first cached snapshot is saved with status 4, replacing
                        // any result written by earlier rounds.
                        magicRecord!!.copy(status = 4).also {
                            magicRecordDao.update(it)
                            FlowBus.postLaunch(AppContextHolder.appScope, "event_update_magic_result", magicId)
                        }
                        isFinished = true
                        continue
                    }
                    // The sleep runs only while the poll is still open, so a final or timed-out
                    // round exits without waiting.
                    Thread.sleep(2000)
                }
            }
        }
    }
}
