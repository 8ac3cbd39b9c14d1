/*
 * Shows a waiting screen while an artwork is being generated. initData reads the artwork id and
 * free flag from the intent, sets up the tip switcher, plays an animation asset and, when config
 * supplies tips, starts cycling them; onAfterCreate then asks the view model to load the artwork.
 * onReadArguments collects view model states and event-bus events. In-progress runs a 0–95
 * progress animator, completed runs a second animator from the current value to 100, submitted
 * starts ArtResultService, and failed shows a dialog. The handler, both animators and the tip
 * index are shared state that onDestroy releases.
 */
package com.pelnoren.club.app.ui.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.service.ArtResultService
import com.pelnoren.club.app.ui.viewmodel.ArtworkCreatingViewModel
import com.pelnoren.club.base.core.base.ui.vbvm.BaseVbVmActivity
import artwork.ArtworkCreatingIntent.ArtworkErrorAction
import artwork.ArtworkCreatingIntent.ArtworkSuccessAction
import artwork.ArtworkCreatingIntent.LoadArtwork
import artwork.ArtworkState
import bus.EventBus
import app.storage.AppConfig2
import creating.CreatingBackPressedCallback
import creating.ProgressUpdateListener
import creating.SuccessAnimListener
import creating.SuccessProgressListener
import creating.TipsViewFactory
import databinding.ActivityArtworkCreatingBinding
import dialog.CreatingDialogHelper
import event.ArtSuccessEvent
import ext.FlowObserverUtils
import ext.WindowUtils
import log.Dispatcher
import util.DensityUtils
import java.util.Collections

/** 作品生成中页面 */
class ArtworkCreatingActivity :
    BaseVbVmActivity<ActivityArtworkCreatingBinding, ArtworkCreatingViewModel>(R.layout.activity_artwork_creating) {

    /**
     * start stores the id and flag under "artwork_id" and "free", the same keys initData reads
     * back with defaults of 0 and false.
     */
    companion object Launcher {
        private const val INITIAL_INDEX = 0

        /** 开启页面 */
        fun start(context: Context, artworkId: Long, isFree: Boolean) {
            context.startActivity(
                Intent(context, ArtworkCreatingActivity::class.java)
                    .putExtra("artwork_id", artworkId)
                    .putExtra("free", isFree)
            )
        }
    }


    /**
     * Uses the main looper so textCycleTask runs on the UI thread, where it updates the switcher.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var textIndex = INITIAL_INDEX
    private var artworkId = 0L
    private var isFree = false
    private var progressAnimator: ValueAnimator? = null
    private var successAnimator: ValueAnimator? = null


    /** 每 3 秒切换一次提示文案 */
    private val textCycleTask = object : Runnable {
        // Shows the current tip, advances the index and wraps it to 0, then reposts itself after
        // 3000 ms; with three tips the order is 0, 1, 2, 0 and so on until onDestroy removes it.
        override fun run() {
            binding.textSwitcher.setText(textList[textIndex])
            textIndex++
            if (textIndex >= textList.size) textIndex = INITIAL_INDEX
            handler.postDelayed(this, 3000)
        }
    }
    /**
     * Assigned only in initData's non-empty branch, which is also the only place the task is
     * posted, so run never sees it uninitialized.
     */
    private lateinit var textList: ArrayList<String>


    override fun onAfterCreate() {
        // artworkId is whatever initData read from the intent, or 0 if that has not run.
        viewModel.sendUiIntent(LoadArtwork(artworkId))
    }

    override fun onReadArguments(arguments: Bundle?) {
        super.onReadArguments(arguments)
        FlowObserverUtils.launchOnLifecycle(this) {
            viewModel.uiEventFlow.collect { newState ->
                when (newState) {
                    ArtworkState.Failed -> CreatingDialogHelper.newInstance(1)
                        .showDialog(supportFragmentManager, "ArtworkFailedDialog")

                    is ArtworkState.Submitted -> {
                        startService(Intent(this@ArtworkCreatingActivity, ArtResultService::class.java).apply {
                            putExtra("artwork_id", newState.artworkId)
                            putExtra("inlet", "new")
                            putExtra("free", isFree)
                        })
                    }

                    // Cancelling both animators first keeps an older animator from driving the
                    // view alongside the new one.
                    ArtworkState.InProgress -> {
                        // 在进度更新前，停止可能正在运行的动画
                        progressAnimator?.cancel()
                        successAnimator?.cancel()

                        // 创建并启动从 0 到 95 的进度动画
                        val logoLevel = DensityUtils.dp2px(310, this@ArtworkCreatingActivity)
                        // Runs linearly from 0 to 95 over 5 s, about 19 points per second. It
                        // stops at 95, leaving the last stretch to the completion animator.
                        progressAnimator = ValueAnimator.ofInt(0, 95).apply {
                            // 动画时长5秒
                            duration = 5000
                            interpolator = LinearInterpolator()
                            addUpdateListener(ProgressUpdateListener(this@ArtworkCreatingActivity, logoLevel))
                        }
                        progressAnimator?.start()
                    }

                    is ArtworkState.Completed -> {
                        // 1. 停止正在运行的进度动画，并记录当前进度值
                        // 2. 如果进度动画未在运行，则从 95 开始
                        var startLevel = 95
                        // If the progress animator is still running, for example at 2.5 s with a
                        // value near 47, success starts from that value. If it has finished or was
                        // never created, success starts from 95.
                        progressAnimator?.let {
                            if (it.isRunning) {
                                // The cast holds because the animator was built with ofInt.
                                startLevel = it.animatedValue as Int
                                it.cancel()
                            }
                        }

                        // 3. 创建并启动从当前进度到 100 的成功动画
                        val logoLevel = DensityUtils.dp2px(310, this@ArtworkCreatingActivity)
                        // It takes 1.5 s whatever the start, so from 47 it covers 53 points and
                        // from 95 only 5.
                        successAnimator =
                            ValueAnimator.ofInt(startLevel, 100).apply {
                                // 动画时长1.5秒
                                duration = 1500
                                interpolator = AccelerateDecelerateInterpolator()
                                addUpdateListener(
                                    SuccessProgressListener(
                                        this@ArtworkCreatingActivity,
                                        logoLevel,
                                        0
                                    )
                                )

                                // 4. 添加动画监听器
                                addListener(SuccessAnimListener(this@ArtworkCreatingActivity))
                            }
                        successAnimator?.start()
                    }

                    else -> Unit
                }
            }
        }

        // The Long payload is forwarded with the artworkId current when the event arrives.
        EventBus.observe("event_artwork_error", this) { payload: Long ->
            viewModel.sendUiIntent(ArtworkErrorAction(artworkId, payload))
        }

        EventBus.observe("event_artwork_success", this) { payload: ArtSuccessEvent ->
            // 明确指定产物成功状态
            viewModel.sendUiIntent(ArtworkSuccessAction(artworkId, payload))
        }
    }

    override fun initData() {
        WindowUtils.setTranslucent(window)

        // 获取传递过来的 artworkId
        artworkId = intent.getLongExtra("artwork_id", 0L)
        // Read here so the Submitted branch can pass the flag on to ArtResultService.
        isFree = intent.getBooleanExtra("free", false)

        // 返回键
        onBackPressedDispatcher.addCallback(this, CreatingBackPressedCallback())
        // 注册动作
        binding.setEvents(events)

        binding.textSwitcher.apply {
            setFactory(TipsViewFactory(this@ArtworkCreatingActivity))
            setInAnimation(this@ArtworkCreatingActivity, R.anim.txt_switcher_in)
            setOutAnimation(this@ArtworkCreatingActivity, R.anim.txt_switcher_out)
        }

        binding.pagView.apply {
            setScaleMode(3)
            try {
                setPath("assets://pag/art_creating.pag")
                setRepeatCount(0)
                play()
            } catch (e: Exception) {
                Dispatcher.error("play pag error,pag/art_creating.pag", e)
            }
        }

        // A missing config or tip list gives an empty list, so the switcher stays blank and the
        // cycle is never posted.
        val imgTips = AppConfig2.getConfig()?.imgTips.orEmpty()
        if (imgTips.isNotEmpty()) {
            // 随机
            textList = ArrayList(imgTips)
            // The copy is shuffled, so the config list keeps its order.
            Collections.shuffle(textList)
            textIndex = INITIAL_INDEX
            // post runs the first tip at once, and the task then repeats every 3 s.
            handler.post(textCycleTask)
        }
    }

    override fun onDestroy() {
        // Stops the self-reposting loop, which would otherwise keep running after the activity is
        // gone.
        handler.removeCallbacks(textCycleTask)
        progressAnimator?.cancel()
        // Listeners are removed before cancel, so cancelling does not deliver end callbacks to
        // SuccessAnimListener.
        successAnimator?.removeAllListeners()
        successAnimator?.cancel()
        super.onDestroy()
    }
}
