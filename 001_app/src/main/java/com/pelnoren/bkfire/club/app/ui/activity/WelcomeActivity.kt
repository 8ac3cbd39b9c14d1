/*
 * Launch splash screen. It plays a PAG animation once, records in splashEndTime when the animation
 * should end, keeps the launch intent's URI and starts initialisation with StartUiInitAction.
 * Events from eventFlow go to WelcomeInitCoroutine, which is given the activity and can read those
 * fields. When an activity started through resultLauncher returns, the init action is sent again.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.analytics.AnalyticsHelper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import app.databinding.PagViewBinding
import app.lifecycle2.collectActivityFlow
import app.lifecycle2.setEdgeToEdge
import app.flow2.WelcomeInitCoroutine
import app.ui.model.StartUiAction
import org.libpag.PAGFile
import app.viewmodel.IntentViewModel2

/**
 * 启动页，用于启动 App
 */
class WelcomeActivity : BaseDataBindingActivity<PagViewBinding>(
    R.layout.activity_welcome
) {

    companion object {
        const val DEFAULT_ARG = 0
    }

    private val vm by viewModels<IntentViewModel2>()

    /**
     * Holds a value on the SystemClock.elapsedRealtime clock, so compare it only with that clock.
     */
    var splashEndTime = 0L

    /**
     * Taken from intent.data in initWithBundle. It is null when the app was opened without a URI.
     */
    var launchUri: Uri? = null

    /**
     * Registered as a property so it exists before the activity is started, which
     * registerForActivityResult requires. The result itself is ignored.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            vm.actions.handle(StartUiAction.StartUiInitAction)
        }

    override fun initBeforeLayout() {
        this.window.setEdgeToEdge()
        // An intent that only brought an existing task to the front finishes this screen. finish()
        // does not stop the rest of the current setup from running.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
        }
    }

    override fun initData() {
        vm.actions.handle(StartUiAction.StartUiInitAction)
    }

    override fun initViews() {
        vm.registerCommonEvent(this)
        collectActivityFlow(vm.eventFlow, WelcomeInitCoroutine(this))
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        launchUri = intent.data
        // 加载启动页动画并播放，记录动画结束时间（duration 以微秒计）
        binding.pagView.apply {
            val pagFile = PAGFile.Load(context.assets, "pag/splash.pag")
            // PAG duration is in microseconds. For example, 2,500,000 µs becomes 2500 ms, and
            // splashEndTime is then the current elapsed time plus 2500.
            val durationMilli = pagFile.duration() / 1000L
            splashEndTime = SystemClock.elapsedRealtime() + durationMilli
            setComposition(pagFile)
            // A repeat count of 1 plays the animation a single time, so the recorded end time
            // matches the end of playback.
            setRepeatCount(1)
            play()
        }
        AnalyticsHelper.trackEvent("start_app", null)
    }

}
