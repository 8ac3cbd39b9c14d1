/*
 * Shows a magic work's result images in a pager that cannot be swiped, with a clickable thumbnail
 * strip, and runs download, share, video and publish actions from each page. Parameters arrive as
 * the "params_info" extra in initWithBundle, which also builds the adapters and listeners;
 * initViews wires the view model's state and effect flows and the FlowBus events; initData sends
 * those params to the view model. Thumbnail taps and a successful transition return both send
 * SelectedImgUiIntent, and the selectedPosition state scrolls the pager, whose page callback keeps
 * currentPosition in step. currentPosition also picks the shared element on exit. For non-VIP
 * users an ad observer is attached and later removed once a user info update shows VIP.
 */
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
import androidx.core.content.IntentCompat
import app.flow2.MagicDetailsAnimationRunner
import app.flow2.MagicDetailsIdCallback
import app.flow2.MagicDetailsImagesSuspend
import app.flow2.MagicDetailsPageScroller
import app.flow2.MagicDetailsRecordLambda
import app.flow2.MagicDetailsSaveCallback
import app.flow2.MagicDetailsSelectAction
import app.imageutils.PermissionHelper
import app.ui.dialog.MagicWorkPublishDialog
import app.util.showDialog
import com.pelnoren.bkfire.club.app.ui.state.MagicWorkPublishInfo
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

class MagicDetailsActivity : BaseDataBindingActivity<MagicDetailsBinding>(R.layout.activity_magic_details) {

    /**
     * Pager adapter, created in initWithBundle; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mImgListAdapter: ServiceImageAdapter
    lateinit var mThumbImgListAdapter: ServiceImageAdapter2

    val viewModel: MagicDetailViewModel by viewModels()

    var videoDialog: MagicVideoDialog? = null

    /**
     * Keeps the default MagicDetailParams when no "params_info" extra is present, and initData
     * sends whichever value it holds.
     */
    var params: MagicDetailParams = MagicDetailParams()
    /**
     * False while the record is generating (status 1): back presses then do nothing and try again
     * is refused. Otherwise magicDetailsHandler.onBack tracks the event and finishes.
     */
    var isEditable = false
    /**
     * Index of the page in view; written by the page callback and onActivityReenter, read by the
     * exit shared element mapping.
     */
    var currentPosition = 0
    val magicDetailsHandler = MagicDetailsHandler()

    var progressAnimator: ValueAnimator? = null
    var completeAnimator: ValueAnimator? = null

    /**
     * Non-null only while an ad observer is attached; showOrHideBanner detaches it and sets it
     * back to null.
     */
    var adObserver: LifecycleEventObserver? = null

    override fun initWithBundle(savedInstanceState: Bundle?) {

        // The default params are replaced only when the extra can be read as MagicDetailParams.
        IntentCompat.getParcelableExtra(intent, "params_info", MagicDetailParams::class.java)?.let {
            params = it
        }

        // The callback is always enabled, so it takes every back press; while isEditable is false
        // the press is swallowed and the activity stays open.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isEditable) {
                    magicDetailsHandler.onBack()
                }
            }
        })

        // On the exit transition the shared name is remapped to the page now shown, so the return
        // animation targets it and not the page that was first opened.
        ActivityCompat.setExitSharedElementCallback(this, object : SharedElementCallback() {

            override fun onMapSharedElements(
                names: MutableList<String>, sharedElements: MutableMap<String, View>
            ) {
                // For example, currentPosition 3 gives "shareImg_3", which matches the name
                // LargePictureActivity was opened with for page 3.
                val shareImgTag = "shareImg_$currentPosition"
                val tag = mImgListAdapter.getViewByPosition(currentPosition, R.id.iv_img)
                // getViewByPosition returns null when that page has no bound view holder; the
                // whole pager then stands in as the shared element so the name still maps to a
                // view.
                if (tag != null) {
                    names.clear()
                    names.add(shareImgTag)
                    sharedElements.clear()
                    sharedElements[shareImgTag] = tag
                } else {
                    names.clear()
                    names.add(shareImgTag)
                    sharedElements.clear()
                    sharedElements[shareImgTag] = binding.pager
                }
            }

        })

        mThumbImgListAdapter = ServiceImageAdapter2().apply {
            setOnItemClickListener(object : OnItemClickListener {

                // Per listener, so the debounce covers thumbnail taps only.
                private var lastClickTime = 0L

                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // lastClickTime is updated on every tap, including dropped ones, so a run of
                    // taps under 300 ms apart is all dropped after the first: taps at T, T+250 and
                    // T+500 fire only at T.
                    if (System.currentTimeMillis() - lastClickTime > 300) {
                        viewModel.intents.handle(MagicDetailUiAction.SelectedImgUiIntent(position))
                    }
                    lastClickTime = System.currentTimeMillis()
                }
            })
        }

        // Page adapter; a child click opens LargePictureActivity with the same
        // "shareImg_$position" name used by the exit mapping, and the list of the shown images.
        mImgListAdapter = ServiceImageAdapter().apply {
            onChildClickListener = { view, position ->
                val activity: Context = this@MagicDetailsActivity
                val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this@MagicDetailsActivity, Pair(view, "shareImg_$position")
                ).toBundle()
                val intent = Intent(activity, LargePictureActivity::class.java)
                MagicDetailsPreviewIntent(this@MagicDetailsActivity, position).invoke(intent)
                if (activity !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                try {
                    activity.startActivity(intent, bundle)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }

            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // The download runs only through DownloadClickAction, handed to the permission
                    // request together with the action that shows the denied message.
                    R.id.iv_download -> PermissionHelper.requestMediaPermission(
                        this@MagicDetailsActivity,
                        DownloadClickAction(this@MagicDetailsActivity, this@apply, position),
                        PermissionDeniedAction(this@MagicDetailsActivity)
                    )
                    R.id.iv_share -> {
                        // shareImage suspends while it downloads, so it is launched as a coroutine
                        // here rather than called directly.
                        launchInActivity {
                            shareImage(this@MagicDetailsActivity, this@apply, position)
                        }
                        AnalyticsHelper.trackEvent(
                            "history_share",
                            mapOf("history_type" to "magic", "work_id" to params.magicId.toString())
                        )
                    }
                    R.id.cl_video -> {
                        // A tap while the dialog is still showing opens no second copy.
                        if (videoDialog?.dialog?.isShowing != true) {
                            // The record is read from the current state at tap time; when it is
                            // null, the error message is shown instead of the dialog.
                            val record = viewModel.stateFlow.value.magicRecord
                            if (record != null) {
                                val dialog = MagicVideoDialog().apply {
                                    arguments = Bundle().apply { putParcelable("params_record", record) }
                                }
                                // Stored before show, so the next tap's isShowing check finds it.
                                videoDialog = dialog
                                dialog.show(supportFragmentManager, "MagicVideoDialog")
                            } else {
                                showMessageRes(R.string.error, 0)
                            }
                        }
                        // Tracked on every tap, including taps that open no dialog.
                        AnalyticsHelper.trackEvent("magic_video", null)
                    }
                    R.id.iv_upload -> {
                        val record = viewModel.stateFlow.value.magicRecord
                        if (record == null) {
                            showMessageRes(R.string.error, 0)
                        } else if (data.any { it.loadState != 2 }) {
                            // Publishing needs every image to have finished loading (state 2).
                            showMessageRes(R.string.magic_work_publish_img_not_load, 0)
                        } else {
                            // The first (original) and last (result) images are published.
                            val info = MagicWorkPublishInfo(record.id, record.scale, data.first().serviceImageInfo, data.last().serviceImageInfo)
                            MagicWorkPublishDialog().apply {
                                arguments = Bundle().apply { putParcelable("publish_info", info) }
                            }.showDialog(supportFragmentManager)
                        }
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
                    // Adds a 12 dp gap left of each thumbnail but the first; position 0 and
                    // NO_POSITION (-1) get no offset.
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.left = this@MagicDetailsActivity.dpToPx(12F)
                    }
                }
            })
        }
        with(binding.pager) {
            adapter = mImgListAdapter
            // With swiping off, the page changes only when code scrolls the pager, which keeps
            // currentPosition tied to the selected state.
            setUserInputEnabled(false)
            // Keeps up to two pages on each side of the current one laid out.
            offscreenPageLimit = 2
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPosition = position
                }
            })
            setPageTransformer(FadePageTransformer())
        }

        // Lets layout bindings call the handler, such as onBack.
        binding.setHandler(magicDetailsHandler)

        // 处理广告
        if (!UserSession.instance.isVip()) {
            // The returned observer is stored so showOrHideBanner can remove it from the lifecycle
            // and clear the container.
            adObserver = AdManager.mIAd.createLifecycleObserver(
                binding.frameContainer,
                lifecycle
            )
        }
    }

    override fun initViews() {

        viewModel.registerCommonEvent(this)

        // Effects are collected on their own, apart from the state slices below.
        collectActivityFlow(viewModel.effectFlow, MagicDetailsObserverCoroutine(this))

        // Binds the state and keeps isEditable in step with the record's status.
        observeActivityFlow(viewModel.stateFlow, MagicDetailsRecordLambda(this))

        observeActivityFlow(viewModel.stateFlow.map {
            it.resultUiState.imgModels
        }, MagicDetailsImagesSuspend(this))

        // Each emitted selectedPosition builds a new MagicDetailsPageScroller and calls scroll()
        // once.
        observeActivityFlow(viewModel.stateFlow.map {
            it.resultUiState.selectedPosition
        }) {
            MagicDetailsPageScroller(this, it).scroll()
        }

        // The generate stage drives the progress animations (1 runs to 95, 3 finishes, 4 stops).
        observeActivityFlow(viewModel.stateFlow.map {
            it.generateUiState.generateState
        }, MagicDetailsAnimationRunner(this)::invoke)

        // The result service reports each change of the record, its failure and its success by id.
        FlowBus.subscribe("event_update_magic_result", this, MagicDetailsSelectAction())
        FlowBus.subscribe("event_magic_error", this, MagicDetailsIdCallback(this))
        FlowBus.subscribe("event_magic_success", this, MagicDetailsSaveCallback(this))

        // Only a true update leads to any change, and only for a user who is now VIP.
        FlowBus.subscribe<Boolean>("event_user_info_updated", this) {
            showOrHideBanner(it)
        }
    }

    override fun initData() {
        viewModel.intents.handle(MagicDetailUiAction.InitMagicDetailsInfoUiIntent(params))
    }

    /**
     * Acts only when update is true, the user is VIP and an observer is attached; it then detaches
     * the observer, empties the ad container and nulls adObserver, so a later event does nothing.
     */
    private fun showOrHideBanner(update: Boolean) {
        if (update) {
            if (UserSession.instance.isVip()) {
                adObserver?.let {
                    lifecycle.removeObserver(it)
                    binding.frameContainer.removeAllViews()
                    adObserver = null
                }
            }
        }
    }

    /**
     * Handler given to the layout binding; onBack is also called by the back callback once
     * isEditable is true.
     */
    inner class MagicDetailsHandler {

        val activity: MagicDetailsActivity get() = this@MagicDetailsActivity

        fun onBack() {
            // imgType 2 reports "retouch"; any other type, or a missing record, reports "change".
            val magicType = if (viewModel.stateFlow.value.magicRecord?.imgType == 2) "retouch" else "change"
            AnalyticsHelper.trackEvent("magic_workback", mapOf(
                "magicType" to magicType
            ))
            finish()
        }
    }

    companion object Launcher {
        /**
         * Puts params under "params_info", the same key initWithBundle reads back.
         */
        fun start(context: Context, params: MagicDetailParams) {
            val intent = Intent(context, MagicDetailsActivity::class.java).putExtra("params_info", params)
            context.startActivity(intent)
        }
    }

    /**
     * Runs when a transition returns to this activity; only a RESULT_OK return with data changes
     * the selection.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        data?.let {
            if (resultCode == RESULT_OK) {
                // A missing "cur_position" extra gives -1, and that value is still stored and sent
                // as the selection.
                currentPosition = it.getIntExtra("cur_position", -1)
                viewModel.intents.handle(MagicDetailUiAction.SelectedImgUiIntent(currentPosition))
            }
        }
    }
}
