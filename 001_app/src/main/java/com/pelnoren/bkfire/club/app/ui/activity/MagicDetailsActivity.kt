package com.pelnoren.bkfire.club.app.ui.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.SharedElementCallback
import androidx.core.util.Pair
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.model.MagicDetailParams
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import kotlinx.coroutines.flow.map
import app.ui.adapter.ServiceImageAdapter
import app.ui.adapter.ServiceImageAdapter2
import dorralin.AdManager
import app.analytics.AnalyticsHelper
import compat.getParcelableBundle
import app.databinding.MagicDetailsBinding
import app.ui.dialog.MagicVideoDialog
import app.lifecycle2.collectActivityFlow
import app.lifecycle2.launchInActivity
import app.lifecycle2.observeActivityFlow
import app.ui.model.MagicDetailUiAction
import app.storage.AppConfig2
import app.storage.UserSession
import app.util.dpToPx
import app.viewmodel.MagicDetailViewModel
import app.flow2.FadePageTransformer

/**
 * Screen for one magic result: a pager of full images above a strip of thumbnails, both driven by
 * viewModel state.
 */
class MagicDetailsActivity : BaseDataBindingActivity<MagicDetailsBinding>(R.layout.activity_magic_details) {

    lateinit var mImgListAdapter: ServiceImageAdapter
    lateinit var mThumbImgListAdapter: ServiceImageAdapter2

    val viewModel: MagicDetailViewModel by viewModels()

    var videoDialog: MagicVideoDialog? = null

    var params: MagicDetailParams = MagicDetailParams()
    /**
     * Back presses do nothing while this is false; only when true does magicDetailsHandler.onBack
     * track the event and finish.
     */
    var canGoBack = false
    /**
     * Visible pager page, read by the exit shared-element mapping so the return transition targets
     * the image on screen.
     */
    var currentPosition = 0
    val magicDetailsHandler = MagicDetailsHandler()

    var animator: ValueAnimator? = null
    var secondaryAnimator: ValueAnimator? = null

    var adObserver: LifecycleEventObserver? = null

    override fun initWithBundle(savedInstanceState: Bundle?) {

        intent.getParcelableBundle("params_info", MagicDetailParams::class.java)?.let {
            params = it
        }

        // Enabled from the start and tied to this lifecycle, so system back never finishes the
        // screen directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (canGoBack) {
                    magicDetailsHandler.onBack()
                }
            }
        })

        ActivityCompat.setExitSharedElementCallback(this, object : SharedElementCallback() {

            override fun onMapSharedElements(
                names: MutableList<String>, sharedElements: MutableMap<String, View>
            ) {
                // The name must equal the one given at launch ("shareImg_$position") for the
                // transition to pair. If the page's image view is not found, the whole pager
                // stands in so the transition still has a target.
                val shareImgTag = "shareImg_$currentPosition"
                val tag = mImgListAdapter.getViewByPosition(currentPosition, R.id.iv_img)
                if (tag != null) {
                    names.clear()
                    names.add(shareImgTag)
                    sharedElements.clear()
                    sharedElements[shareImgTag] = tag
                } else {
                    names.clear()
                    names.add(shareImgTag)
                    sharedElements.clear()
                    sharedElements[shareImgTag] = binding.vpImg
                }
            }

        })

        mThumbImgListAdapter = ServiceImageAdapter2().apply {
            setOnItemClickListener(object : OnItemClickListener {

                private var lastClickTime = 0L

                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // 300 ms debounce. lastClickTime is updated even on ignored clicks, so taps at
                    // 0, 200 and 400 ms fire only the first.
                    if (System.currentTimeMillis() - lastClickTime > 300) {
                        viewModel.intents.send(MagicDetailUiAction.SelectedImgUiIntent(position))
                    }
                    lastClickTime = System.currentTimeMillis()
                }
            })
        }

        // Page adapter; a child click opens LargePictureActivity with the same
        // "shareImg_$position" name used by the exit mapping.
        mImgListAdapter = ServiceImageAdapter().apply {
            onChildClickListener = { view, position ->
                val activity: Context = this@MagicDetailsActivity
                val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@MagicDetailsActivity, Pair(view, "shareImg_$position")
                ).toBundle()
                val intent = Intent(activity, LargePictureActivity::class.java)
                intent.putExtra("cur_position", position)
                if (activity !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                try {
                    activity.startActivity(intent, bundle)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }

            onEmptyClickListener = {
                if (AppConfig2.isReviewEnabled) {
                    // Posted to the root view so the dialog opens after the current click has been
                    // handled.
                    binding.root.post { showReviewDialog() }
                }
            }

            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // Download runs only after storage permission is granted; a refusal shows a
                    // message instead.
                    R.id.iv_download -> requestStoragePermission(
                        DownloadClickAction(this@MagicDetailsActivity, this@apply, position),
                        PermissionDeniedAction(this@MagicDetailsActivity)
                    )
                    // Sharing suspends on IO, so it runs in a coroutine scoped to this activity.
                    R.id.iv_share -> launchInActivity {
                        shareImage(this@MagicDetailsActivity, this@apply, position)
                    }
                }
            }
        }

        with(binding.recyclerList) {
            adapter = mThumbImgListAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // 12 dp gap before every thumbnail except the first, so the strip has no
                    // leading gap.
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.left = dpToPx(this@MagicDetailsActivity, 12F)
                    }
                }
            })
        }
        with(binding.vpImg) {
            adapter = mImgListAdapter
            // Swiping is off; pages change only through state.current.
            setUserInputEnabled(false)
            offscreenPageLimit = 2
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Kept in sync for the shared-element mapping and for onActivityReenter.
                    currentPosition = position
                }
            })
            setPageTransformer(FadePageTransformer())
        }

        binding.handler = magicDetailsHandler

        // 处理广告
        if (!UserSession.instance.isVip()) {
            // Banner only for non-VIP users; the observer is kept so showOrHideBanner can detach
            // it later.
            adObserver = AdManager.mIAd.createLifecycleObserver(
                binding.flBannerContainer,
                lifecycle
            )
        }
    }

    override fun initViews() {

        viewModel.registerCommonEvent(this)

        collectActivityFlow(viewModel.effectFlow) {
            showMessage(it.text)
        }

        observeActivityFlow(viewModel.stateFlow) { state ->
            state.magicRecord?.let {
                mImgListAdapter.setImageSize(
                    it.width, it.height, it.maxWidth, it.maxHeight
                )
            }
        }

        // Both adapters get the same list, so thumbnail i always matches page i.
        observeActivityFlow(viewModel.stateFlow.map {
            it.serviceImageLoadModels
        }) {
            mThumbImgListAdapter.setList(it)
            mImgListAdapter.setList(it)
        }

        observeActivityFlow(viewModel.stateFlow.map {
            it.current
        }) {
            mThumbImgListAdapter.onSelected(it)
            // false jumps straight to the page with no smooth scroll.
            binding.vpImg.setCurrentItem(it, false)
        }

        observeActivityFlow(viewModel.stateFlow.map {
            it.currentAnimatorCenter
        }) {
            // Both animators repeat forever, so the old pair is cancelled before a new centre
            // starts another.
            animator?.cancel()
            animator = null

            secondaryAnimator?.cancel()
            secondaryAnimator = null

            val frit = it.toFloat()
            // Example: centre 2 gives 0.5 * (2.2 + 0.6) = 1.4, animating 2 to 1.4 every 1500 ms.
            val endOffset = 0.5F * (it * 1.1F + 0.6F)
            val duration = 1500L
            var value = 0F

            animator = ValueAnimator.ofFloat(frit, endOffset).apply {
                this.duration = duration
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener {
                    val currentValue = it.animatedValue as Float
                    // Two blend points, 1.1 * current minus and plus value. value grows 0.05 per
                    // frame and is never reset, so the spread keeps widening across repeats.
                    mThumbImgListAdapter.onBlendProgressChanged(1.1F * currentValue - value)
                    mThumbImgListAdapter.onBlendProgressChanged(1.1F * currentValue + value)
                    value += 0.05F
                }
            }
            animator?.start()

            // Drives the page blend from 0 to 1 on the same 1500 ms cycle.
            secondaryAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
                this.duration = duration
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener {
                    val progress = it.animatedFraction
                    mImgListAdapter.changeBlendProgress(progress)
                }
            }
            secondaryAnimator?.start()
        }

        FlowBus.observe<String>("event_update_magic_result", this) {
            // A result update reloads everything from the original launch params.
            viewModel.intents.send(MagicDetailUiAction.InitServiceImageInfoUiIntent(params))
        }

        FlowBus.observe<Int>("event_magic_error", this) {
            viewModel.intents.send(MagicDetailUiAction.NoticeUpdateErrorState)
        }

        FlowBus.observe<Int>("event_magic_success", this) {
            viewModel.intents.send(MagicDetailUiAction.IncreaseCountUiIntent)
        }

        FlowBus.observe<Boolean>("event_user_info_updated", this) {
            showOrHideBanner(it)
        }
    }

    override fun initData() {
        viewModel.intents.send(MagicDetailUiAction.InitServiceImageInfoUiIntent(params))
    }

    private fun showOrHideBanner(update: Boolean) {
        if (update) {
            // Removes the banner only once, when an update arrives and the user is now VIP.
            // adObserver is then null, so later events do nothing and the banner is never
            // re-added.
            if (UserSession.instance.isVip()) {
                adObserver?.let {
                    lifecycle.removeObserver(it)
                    binding.flBannerContainer.removeAllViews()
                    adObserver = null
                }
            }
        }
    }

    inner class MagicDetailsHandler {

        fun onBack() {
            // imgType 2 maps to "retouch"; anything else, including no record, maps to "change".
            val magicType = if (viewModel.stateFlow.value.magicRecord?.imgType == 2) "retouch" else "change"
            AnalyticsHelper.trackEvent("magic_workback", mapOf(
                "magicType" to magicType
            ))
            finish()
        }
    }

    companion object Launcher {
        fun start(context: Context, params: MagicDetailParams) {
            // "params_info" must match the key read in initWithBundle.
            val intent = Intent(context, MagicDetailsActivity::class.java).putExtra("params_info", params)
            context.startActivity(intent)
        }
    }

    /**
     * Called when LargePictureActivity returns with a shared-element transition. On RESULT_OK its
     * position becomes current, so the pager and thumbnails match the returned image.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        data?.let {
            if (resultCode == RESULT_OK) {
                currentPosition = it.getIntExtra("cur_position", -1)
                viewModel.intents.send(MagicDetailUiAction.SelectedImgUiIntent(currentPosition))
            }
        }
    }
}
