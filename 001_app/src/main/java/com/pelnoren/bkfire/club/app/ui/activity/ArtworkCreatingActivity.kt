/*
 * Shows a waiting screen while an artwork is being created. It reads the artwork id and free flag
 * from the launching intent, blocks the back button, plays a PAG animation and cycles shuffled tip
 * texts on the main thread. initViews routes view-model events, and the FlowBus error, success and
 * user-info events, to helper lambdas. initData then sends the initial status intent for
 * artworkId. onDestroy stops the text cycler and both animators, and Starter builds the intent
 * using the same extra keys the activity reads back.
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
import app.ads.AdManager
import app.databinding.PlayerBinding
import app.flow2.ArtworkCreatingBannerLambda
import app.flow2.ArtworkCreatingLongLambda
import app.flow2.ArtworkCreatingResultLambda
import app.flow2.ArtworkStatusObserver
import app.flow2.TextSwitcherViewFactory
import app.imageutils.PagViewHelper
import app.lifecycle2.collectActivityFlow
import app.lifecycle2.setEdgeToEdge
import app.storage.AppConfig2
import app.storage.UserSession
import app.ui.model.ArtworkUiAction4
import app.viewmodel.ArtworkCreatingViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import java.util.Collections

class ArtworkCreatingActivity :
    BaseDataBindingActivity<PlayerBinding>(R.layout.activity_artwork_creating) {
    val viewModel: ArtworkCreatingViewModel by viewModels()
    val handler = Handler(Looper.getMainLooper())
    // 记录当前播放到第几条文案
    var textIndex = 0
    // 文字切换任务
    val textCycler = object : Runnable {
        override fun run() {
            binding.switcher.setText(mTextList[textIndex] as CharSequence?)
            textIndex++
            if (textIndex >= mTextList.size) {
                textIndex = 0;
            }
            handler.postDelayed(this, 3000)
        }
    }

    /**
     * Assigned only when the config holds tips, and textCycler is posted only in that case, so the
     * runnable never reads it uninitialised.
     */
    lateinit var mTextList: ArrayList<Any>
    var artworkId: Long = 0L
    var isFree: Boolean = false
    var progressAnimator: ValueAnimator? = null
    var pulseAnimator: ValueAnimator? = null
    // 横幅广告的生命周期观察者
    var adObserver: LifecycleEventObserver? = null


    override fun initWithBundle(bundle: Bundle?) {
        window.setEdgeToEdge()
        // Falls back to 0L and false when an extra is absent; the keys must match those used in
        // Starter.
        artworkId = intent.getLongExtra("artwork_id", 0L)
        isFree = intent.getBooleanExtra("free", false)
        // 拦截返回键
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The empty body consumes every back press while this activity is alive, so back
            // cannot close the screen.
            override fun handleOnBackPressed() {}
        }
        )

        // binding
        binding.setItem(eventDispatcher)
        // 初始化 TextSwitcher + 设置动画
        val factory = TextSwitcherViewFactory(this)
        binding.switcher.apply {
            setFactory(factory)
            setInAnimation(this@ArtworkCreatingActivity, R.anim.txt_switcher_in)
            setOutAnimation(this@ArtworkCreatingActivity, R.anim.txt_switcher_out)
        }
        // 1. PAGView 缩放模式
        binding.pagView.setScaleMode(3)
        // 2. 播放 PAG 动画
        PagViewHelper.playPagView(binding.pagView, "pag/art_creating.pag")

        // 1. 获取 AppConfig
        val cfg = AppConfig2.getConfig()

        // 2. 可空对象一路 ?. 下去，保证为 null 时也安全
        val list = cfg
            ?.imgTips
            ?: emptyList()   // 最终拿到一个非空的 List

        // 3. 判空处理
        if (list.isNotEmpty()) {
            // 3.1 转成 ArrayList 以支持 shuffle
            mTextList = ArrayList(list)
            // 3.2 随机打乱
            Collections.shuffle(mTextList)
            // 3.3 重置索引并首次运行切换
            textIndex = 0
            // The first post has no delay, so the first tip appears at once and later ones follow
            // every three seconds.
            handler.post(textCycler)
        }

        // 4. 加载横幅广告
        if (!UserSession.isLoggedIn()) {
            // The banner is set up only for users who are not logged in, and is bound to this
            // activity's lifecycle.
            adObserver = AdManager.createLifecycleObserver(
                binding.flBannerContainer,
                lifecycle
            )
        }
    }

    override fun initViews() {
        viewModel.registerCommonEvent(this)
        // Each event the view model emits goes to ArtworkStatusObserver, collected with this
        // activity's lifecycle.
        collectActivityFlow(viewModel.eventFlow, ArtworkStatusObserver(this)::onChanged)
        // 订阅作品结果和用户信息事件
        FlowBus.subscribe("event_artwork_error", this, ArtworkCreatingLongLambda(this))
        FlowBus.subscribe(
            "event_artwork_success",
            this,
            ArtworkCreatingResultLambda(this)
        )
        FlowBus.subscribe(
            "event_user_info_updated",
            this,
            ArtworkCreatingBannerLambda(this)
        )
    }

    override fun initData() {
        // handle never suspends; the intent waits in the channel until the view model takes it.
        viewModel.intentHolder.value.handle(
            ArtworkUiAction4.ArtworkInitStatusUiIntent(
                artworkId
            )
        )
    }

    override fun onDestroy() {
        // Without this, the self-reposting runnable would keep running and touching the binding
        // after destroy.
        handler.removeCallbacks(textCycler)
        progressAnimator?.cancel()
        // Listeners are removed before cancel, because cancel fires the cancel and end callbacks.
        pulseAnimator?.removeAllListeners()
        pulseAnimator?.cancel()
        super.onDestroy()
    }

    /**
     * 启动作品创作页
     */
    object Starter {
        /**
         * The extra keys here are the ones initWithBundle reads.
         */
        fun start(context: Context, artworkId: Long, isFree: Boolean) {
            val intent = Intent(context, ArtworkCreatingActivity::class.java)
                .putExtra("artwork_id", artworkId)
                .putExtra("free", isFree)
            context.startActivity(intent)
        }
    }
}
