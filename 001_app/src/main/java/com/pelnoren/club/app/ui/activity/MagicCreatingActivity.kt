/*
 * Shows a progress screen while the job for one magic_id runs. After creation it sends a Start
 * intent. It forwards the Long payloads of the "event_magic_error" and "event_magic_success" bus
 * events to the view model as Error and Success intents. The view model's replies go through
 * MagicCreatingEventCollector, which controls two animators stored on the activity. Started runs a
 * linear climb from 0 to 95, Succeeded finishes from wherever that climb stopped up to 100,
 * Completed starts MagicResultService and Failed shows a dialog. Meanwhile TextRotator cycles
 * shuffled tips on the main looper until onDestroy stops it along with the animators.
 */
package com.pelnoren.club.app.ui.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import artwork.CreatingDialogHelper
import callbacks.CreatingBackCallback
import callbacks.ProgressUpdateListener
import callbacks.SuccessAnimatorListener
import callbacks.SuccessUpdateListener
import callbacks.TipsViewFactory
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.service.MagicResultService
import com.pelnoren.club.app.ui.viewmodel.MagicCreatingViewModel
import com.pelnoren.club.base.core.base.ui.vbvm.BaseVbVmActivity
import contract.MagicCreatingEvent
import contract.MagicCreatingIntent
import databinding.MagicCreatingBinding
import eventbus.EventBus
import kotlinx.coroutines.flow.FlowCollector
import ktx.launchInLifecycle
import ktx.setupEdgeToEdge
import log.Dispatcher
import app.storage.AppConfig2
import util.DimensionUtils

class MagicCreatingActivity :
    BaseVbVmActivity<MagicCreatingBinding, MagicCreatingViewModel>(R.layout.activity_magci_creating) {
    /**
     * Starts at 0 and is replaced by the magic_id extra in initView; the Start intent in
     * onAfterCreate and both bus handlers send whatever value it holds at that moment.
     */
    private var magicId = 0L
    private val handler = Handler(Looper.getMainLooper())
    private var textIndex = 0
    /**
     * Set only when the config has tips, and TextRotator is posted only in that same case, so the
     * rotator never reads it before it is set.
     */
    private lateinit var mTextList: ArrayList<CharSequence>
    private var progressAnimator: ValueAnimator? = null
    private var successAnimator: ValueAnimator? = null
    private val textRotator = TextRotator()

    override fun onAfterCreate() {
        viewModel.sendUiIntent(MagicCreatingIntent.Start(magicId))
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        launchInLifecycle {
            viewModel.uiEventFlow.collect(MagicCreatingEventCollector(this@MagicCreatingActivity))
        }
        // Both bus observers are registered with this activity as owner and pair the event's Long
        // payload with the activity's magicId.
        EventBus.observe<Long>(
            "event_magic_error",
            this,
        ) {
            viewModel.sendUiIntent(MagicCreatingIntent.Error(magicId, it))
        }
        EventBus.observe<Long>(
            "event_magic_success",
            this,
        ) {
            viewModel.sendUiIntent(MagicCreatingIntent.Success(magicId, it))
        }
    }

    override fun initView() {
        window.setupEdgeToEdge()
        // If the intent has no magic_id extra, this falls back to 0.
        magicId = intent.getLongExtra("magic_id", 0)
        onBackPressedDispatcher.addCallback(this, CreatingBackCallback())
        binding.setEvents(events)
        binding.tipsSwitcher.apply {
            setFactory(TipsViewFactory(this@MagicCreatingActivity))
            setInAnimation(this@MagicCreatingActivity, R.anim.txt_switcher_in)
            setOutAnimation(this@MagicCreatingActivity, R.anim.txt_switcher_out)
        }
        binding.pagView.apply {
            setScaleMode(3)
            try {
                setPath("assets://pag/magic_creating.pag")
                setRepeatCount(0)
                play()
            } catch (e: Exception) {
                Dispatcher.error("play pag error,pag/magic_creating.pag", e)
            }
        }
        // A missing config or missing tips list both become empty, and an empty list skips the tip
        // rotation entirely.
        val mirrorTips =
            AppConfig2
                .config
                ?.mirrorTips ?: emptyList()
        if (mirrorTips.isNotEmpty()) {
            // The ArrayList copy is shuffled, so the tip order changes on each visit while the
            // config's own list keeps its order.
            mTextList = ArrayList<CharSequence>(mirrorTips).apply { shuffle() }
            textIndex = 0
            handler.post(textRotator)
        }
    }

    private class MagicCreatingEventCollector(
        private val activity: MagicCreatingActivity,
    ) : FlowCollector<MagicCreatingEvent> {
        override suspend fun emit(value: MagicCreatingEvent) {
            when (value) {
                // Reported as a dialog with the tag "ArtworkFailedDialog"; this screen itself
                // stays open.
                MagicCreatingEvent.Failed ->
                    CreatingDialogHelper
                        .newInstance(2)
                        .showDialog(activity.supportFragmentManager, "ArtworkFailedDialog")

                is MagicCreatingEvent.Completed -> {
                    // The service receives the id carried by the event, not the activity's magicId
                    // field.
                    val intent = Intent(activity, MagicResultService::class.java)
                    intent.putExtra("magic_id", value.magicId)
                    activity.startService(intent)
                }

                MagicCreatingEvent.Started -> {
                    // Both animators are cancelled first, so a repeated Started never leaves two
                    // animators writing the progress bar at the same time.
                    activity.progressAnimator?.cancel()
                    activity.successAnimator?.cancel()
                    // The 310dp track width is converted to pixels once and passed to the
                    // listener, which maps each progress value onto that width.
                    val progressTrackWidth = DimensionUtils.dpToPx(310, activity)
                    val animator =
                        ValueAnimator
                            .ofInt(0, 95)
                            .apply {
                                duration = 5000L
                                interpolator = LinearInterpolator()
                                addUpdateListener(
                                    ProgressUpdateListener(
                                        activity,
                                        progressTrackWidth,
                                        1,
                                    ),
                                )
                            }
                    activity.progressAnimator = animator
                    animator.start()
                }

                MagicCreatingEvent.Succeeded -> {
                    // Stays 95 when the progress run has already ended or never started, so the
                    // finish then covers only the last 5 points.
                    var startValue = 95
                    val currentAnimator = activity.progressAnimator
                    if (currentAnimator != null && currentAnimator.isRunning) {
                        // The cast holds because the animator was built with ofInt. For example, a
                        // success at 2000 ms reads 38, and the finish then animates from 38 to 100
                        // so the bar never jumps back.
                        startValue = currentAnimator.animatedValue as Int
                        currentAnimator.cancel()
                    }

                    val progressTrackWidth = DimensionUtils.dpToPx(310, activity)
                    val animator =
                        ValueAnimator
                            .ofInt(startValue, 100)
                            .apply {
                                duration = 1500L
                                interpolator = AccelerateDecelerateInterpolator()
                                addUpdateListener(
                                    SuccessUpdateListener(
                                        activity,
                                        progressTrackWidth,
                                    ),
                                )
                                addListener(SuccessAnimatorListener(activity))
                            }
                    activity.successAnimator = animator
                    animator.start()
                }

                else -> {}
            }
        }
    }

    /**
     * The rotator's callbacks are removed to end its self-reposting loop. The success animator's
     * listeners are removed before cancel, because cancel would otherwise call their cancel and
     * end callbacks against a destroyed activity.
     */
    override fun onDestroy() {
        handler.removeCallbacks(textRotator)
        progressAnimator?.cancel()
        successAnimator?.removeAllListeners()
        successAnimator?.cancel()
        super.onDestroy()
    }

    private inner class TextRotator : Runnable {
        override fun run() {
            val list = mTextList
            // textIndex is always inside the list, because it wraps to 0 after each step.
            val text = list[textIndex]
            binding.tipsSwitcher.setText(text)
            textIndex++
            if (textIndex >= list.size) {
                textIndex = 0
            }
            // Reposts itself every 3000 ms until onDestroy removes it; with three tips, the shown
            // indices run 0, 1, 2, 0 and so on.
            handler.postDelayed(this, 3000L)
        }
    }
}
