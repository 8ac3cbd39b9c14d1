/*
 * Shows a waiting screen while a magic item is created from the MagicDetailParams passed in the
 * launching intent. It plays a PAG animation, rotates shuffled tips taken from the stored config,
 * and adds a banner ad for users without an active membership. initWithBundle reads the parameters
 * and builds the views. initViews connects the view model state and three FlowBus events to helper
 * objects that receive this activity. initData sends the init action with the magic id, so it only
 * carries the launched id if initWithBundle has run before it.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleEventObserver
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.model.MagicDetailParams
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.ui.model.MagicUiAction
import dorralin.AdManager
import app.flow2.MagicBannerToggle
import app.flow2.MagicCreatingCancelFunction
import app.flow2.MagicCreatingProgressFunction
import app.flow2.MagicCreatingStateCollector
import app.flow2.MagicCreatingTextFactory
import androidx.core.content.IntentCompat
import app.databinding.ProgressBannerBinding
import app.lifecycle2.collectActivityFlow
import app.lifecycle2.setEdgeToEdge
import org.libpag.PAGScaleMode
import app.imageutils.PagViewHelper
import app.storage.AppConfig2 as AppConfigStore
import app.storage.UserSession
import app.viewmodel.IntentViewModel5

class MagicCreatingActivity : BaseDataBindingActivity<ProgressBannerBinding>(R.layout.activity_magci_creating) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    val viewModel: IntentViewModel5 by viewModels()

    /**
     * Both animators are public and only stopped here, never started, so code outside this class
     * is expected to assign them.
     */
    var primaryAnimator: ValueAnimator? = null
    var secondaryAnimator: ValueAnimator? = null

    private var textIndex = DEFAULT_INDEX
    /**
     * Assigned only when the config has a non-empty tip list, which is also the only case where
     * textRotator gets posted, so it is never read before it is set.
     */
    private lateinit var mTextList: MutableList<String>

    var dorraLinObserver: LifecycleEventObserver? = null


    var detailParams = MagicDetailParams()

    private val mainHandler = Handler(Looper.getMainLooper())

    // Shows the next tip every 3 seconds, wrapping around at the end of the list
    private val textRotator = object : Runnable {
        override fun run() {
            // textIndex always stays below the list size: with 3 tips it goes 0, 1, 2 and then
            // resets to 0.
            binding.switcher.setText(mTextList[textIndex])
            textIndex++
            if (textIndex >= mTextList.size) {
                textIndex = DEFAULT_INDEX
            }
            mainHandler.postDelayed(this, 3000L)
        }
    }

    override fun onDestroy() {
        // The runnable reposts itself, so without this it would keep touching binding after the
        // activity is gone.
        mainHandler.removeCallbacks(textRotator)
        primaryAnimator?.cancel()
        // Listeners are removed before cancel because cancelling a ValueAnimator calls
        // onAnimationCancel and onAnimationEnd on its listeners, which would otherwise still run
        // during teardown.
        secondaryAnimator?.removeAllListeners()
        secondaryAnimator?.cancel()
        super.onDestroy()
    }

    override fun initData() {
        viewModel.intentRouter.value.handle(MagicUiAction.MagicInitStatusUiIntent(detailParams.magicId))
    }

    override fun initViews() {

        //公共事件注册
        viewModel.registerCommonEvent(this)
        //绑定界面监听
        collectActivityFlow(viewModel.repositoryHolder, MagicCreatingStateCollector(this)::collect)

        // Each event key is handled by its own function object bound to this activity, with the
        // activity as the lifecycle owner of the subscription.
        FlowBus.subscribe("event_magic_error", this, MagicCreatingProgressFunction(this))
        FlowBus.subscribe("event_magic_success", this, MagicCreatingCancelFunction(this))

        FlowBus.subscribe("event_user_info_updated", this, MagicBannerToggle(this))
    }

    override fun initWithBundle(bundle: Bundle?) {
        window!!.setEdgeToEdge()

        // If the extra is missing, detailParams keeps its default instance and no error is raised.
        IntentCompat.getParcelableExtra(intent, "params_info", MagicDetailParams::class.java)?.let {
            detailParams = it
        }

        // Back presses are swallowed while the magic is being created
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

            }
        }.also {
            // Tying the callback to this activity's lifecycle removes it from the dispatcher when
            // the activity is destroyed.
            onBackPressedDispatcher.addCallback(this, it)
        }

        with(binding) {

            switcher.setFactory(MagicCreatingTextFactory(this@MagicCreatingActivity))
            switcher.setInAnimation(this@MagicCreatingActivity, R.anim.txt_switcher_in)
            switcher.setOutAnimation(this@MagicCreatingActivity, R.anim.txt_switcher_out)

            pagView.setScaleMode(PAGScaleMode.Zoom)
            PagViewHelper.playPagView(pagView, "pag/magic_creating.pag")


            AppConfigStore.getConfig()?.mirrorTips?.let {
                if (it.isNotEmpty()) {
                    mTextList = it.toMutableList()
                    // toMutableList makes a new list, so shuffling reorders only the local copy
                    // and leaves the config's list as it was.
                    mTextList.shuffle()
                    textIndex = DEFAULT_INDEX

                    // The first tip appears on the next main-loop turn, and each later one 3
                    // seconds after the one before.
                    mainHandler.post(textRotator)
                }
            }

            if (!UserSession.isMembershipActive()) {
                // Members get no banner, and dorraLinObserver then stays null.
                dorraLinObserver = AdManager.mIAd.createLifecycleObserver(bannerContainer, lifecycle)
            }

        }
    }

    object MagicDetailLauncher {
        @JvmStatic
        fun start(
            context: Context,
            detail: MagicDetailParams
        ) {
            val intent = Intent(
                context,
                MagicCreatingActivity::class.java
            ).apply {
                // Uses the same "params_info" key that initWithBundle reads the parameters from.
                putExtra("params_info", detail)
            }
            context.startActivity(intent)
        }

    }

}
