/*
 * Polls the server for the outcome of an artwork generation and keeps the local artwork row and
 * listening screens in step with it. Each start queues an ArtworkPollTask carrying the artwork id,
 * the "inlet" value passed to the fetch, and a free flag used only for analytics. The task loads
 * the local row once. Then every 2 seconds it fetches the artwork, saves it and posts
 * "event_update_artwork_result" when the result or status changed, and stops on status 2 with
 * success events or on status 3 with an error event. A missing local row posts the update event
 * and stops at once.
 */
package com.pelnoren.bkfire.club.app.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.database.dao.ArtworkInfoDao
import app.db.migration.ServiceLocator
import app.network.repository.AIRepository
import app.analytics.AnalyticsHelper
import event.ArtworkSuccess
import app.context.AppContextHolder
import messaging.MessengerHolder
import logging.Logger
import java.util.concurrent.Executors

/**
 * 轮询创作结果
 */
class ArtResultService : Service() {
    private val artworkInfoDao by lazy { ServiceLocator.get().artworkInfoDao() }
    /**
     * With three threads, a fourth concurrent artwork waits in the queue until one poll ends.
     */
    private val artExecutor by lazy { Executors.newFixedThreadPool(3) }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        artExecutor.shutdown()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val artworkId = intent?.getLongExtra("artwork_id", -1L) ?: -1L
        // Missing extras default to inlet "new" and free false.
        val inlet = intent?.getStringExtra("inlet") ?: "new"
        val free = intent?.getBooleanExtra("free", false) ?: false
        // Ids of zero or below, including the -1 default, start nothing.
        if (artworkId != -1L && artworkId > 0)
            artExecutor.execute(ArtworkPollTask(artworkId, inlet, free, artworkInfoDao))
        return START_STICKY
    }

    class ArtworkPollTask(private val artworkId: Long, private val inlet: String, private val free: Boolean, private val artworkInfoDao: ArtworkInfoDao) : Runnable {
        private var isFinished: Boolean = false;
        private var pollCount = 0
        private var lastToastShowTime = 0L
        private var artwork: ArtworkInfo? = null
        override fun run() {
            while (!isFinished) {
                // 400000 rounds with 2-second sleeps comes to about 800000 seconds, over nine
                // days, before the timeout branch can run.
                if (pollCount >= 400000) {
                    break
                }
                pollCount++
                if (artwork == null) {
                    val info = artworkInfoDao.findById(artworkId)
                    if (info == null) {
                        Logger.info("未查询到本地数据 questionId = $artworkId")
                        isFinished = true
                        FlowBus.postLaunch(AppContextHolder.appScope, "event_update_artwork_result", artworkId)
                        continue
                    }
                    // The row is cached once, and later rounds compare against this first snapshot
                    // rather than the latest saved copy.
                    artwork = info
                }
                val response = try {
                    AIRepository.fetchArtworkById(artworkId, inlet)
                } catch (e: Exception) {
                    Logger.error(e, "")
                    // The network toast is throttled to once per 10 seconds, and the first failure
                    // always shows it because the timestamp starts at 0.
                    if (System.currentTimeMillis() - lastToastShowTime >= 10000) {
                        MessengerHolder.instance?.show(R.string.network_error, 0)
                        lastToastShowTime = System.currentTimeMillis()
                    }
                    null
                }
                val artGenerate = response?.data
                artwork!!.also { artworkDisp ->
                    artGenerate?.createArtworkInfo()?.also {
                        if (artworkDisp.result != it.result || it.status != artworkDisp.status) {
                            artworkInfoDao.update(it)
                            FlowBus.postLaunch(AppContextHolder.appScope, "event_update_artwork_result", artworkId)
                        }
                        // 状态：2 成功，3 失败，4 超时
                        if (it.status == 2 || it.status == 3) {
                            isFinished = true
                            if (it.status == 2) {
                                // The success event carries the response's regenerate type along
                                // with the id.
                                FlowBus.postLaunch(AppContextHolder.appScope, "event_artwork_success", ArtworkSuccess(artworkId, artGenerate.regenerateType))
                                FlowBus.postLaunch(AppContextHolder.appScope, "event_refresh_user_info", true)
                                AnalyticsHelper.trackEvent("art_picturesuccess", mutableMapOf<String, String?>().apply {
                                    put("prompt", it.prompt)
                                    put("style", it.imageStyle.name)
                                    put("batch", it.n.toString())
                                    // For example, width 3 and height 4 give "3:4".
                                    put("ratio", it.scale.width.toString() + ":" + it.scale.height)
                                    put("isfree", (if (free) 1 else 0).toString())
                                    // Any non-null advance data in the response marks the artwork
                                    // as advanced.
                                    put("isadvanced", if (artGenerate.advance == null) "0" else "1")
                                })
                            } else {
                                FlowBus.postLaunch(AppContextHolder.appScope, "event_artwork_error", artworkId)
                                AnalyticsHelper.trackEvent("art_picturefail", mutableMapOf<String, String?>().apply {
                                    // The row's own reason takes precedence, and the response
                                    // error message is only a fallback, so both may be null.
                                    put("reason", it.reason ?: response?.errorMessage)
                                })
                            }
                        }
                    }
                }
                if (!isFinished) {
                    if (pollCount >= 400000) {
                        // The timeout saves the first cached snapshot with status 4, so its fields
                        // replace whatever earlier rounds had written.
                        artwork!!.copy(status = 4).also {
                            artworkInfoDao.update(it)
                            FlowBus.postLaunch(AppContextHolder.appScope, "event_update_artwork_result", artworkId)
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
