/*
 * Shows one artwork's results as a thumbnail strip above a non-swipeable pager of large images,
 * from which the user can preview, download, share or publish an image. Launch extras are read
 * into fields in initWithBundle, and initData then turns them into Init, DeleteEnable and
 * TryAgainEnable intents for the view model, so it depends on running after that. initViews
 * connects the view model's state flow, split into slices, to separate observers, and turns
 * FlowBus events into further intents. currentPosition is shared state: the pager callback and
 * onActivityReenter write it, and the exit shared-element callback reads it to pick which view
 * animates back.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.adapter.ArtworkImageAdapter
import app.ui.adapter.ArtworkThumbAdapter
import app.ads.AdManager
import app.analytics.AnalyticsHelper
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
import androidx.core.content.FileProvider
import androidx.core.util.Pair
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.imageutils.DownloadFileUtils
import app.imageutils.PermissionHelper
import app.model.ArtworkImgModel
import app.ui.dialog.ArtworkPublishDialog
import app.ui.model.ArtworkResultIntent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.app.ui.state.ArtworkPublishInfo
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.databinding.ArtworkDetailsBinding
import app.ui.dialog.ReviewOrFeedbackDialog
import app.ui.dialog.SubscribeDialog
import java.io.File
import kotlinx.coroutines.flow.map
import app.lifecycle2.collectActivityFlow
import app.lifecycle2.launchInActivity
import app.lifecycle2.observeActivityFlow
import app.flow2.ArtworkBannerAdFunction
import app.flow2.ArtworkInfoObserver
import app.flow2.ArtworkInfoCollector
import app.flow2.ArtworkProgressAnimator
import app.flow2.ArtworkResultListObserver
import app.flow2.ArtworkResultObserver as ArtworkGenerateStateObserver
import app.flow2.ArtworkResultPageSelector
import app.flow2.ArtworkResultStateCollector
import app.flow2.ArtworkResultToggleCollector
import app.flow2.RegenerateHintCollector
import app.storage.AppConfig2 as AppConfig
import app.storage.UserSession
import app.util.dpToPx
import app.util.isSameDay
import app.util.showDialogAllowingStateLoss
import app.viewmodel.ArtworkResultDetailsViewModel

class ArtworkResultDetailsActivity : BaseDataBindingActivity<ArtworkDetailsBinding>(R.layout.activity_artwork_result_details) {

    /**
     * Read from the "params_artwork_1" extra, defaulting to 0; a value of 0 also puts the
     * large-image adapter into edit mode.
     */
    var artworkId = 0L

    /**
     * Sent to the view model once, in initData; nothing else here reads it.
     */
    private var deleteEnable = false

    lateinit var mThumbImgListAdapter: ArtworkThumbAdapter

    lateinit var mImgListAdapter: ArtworkImageAdapter

    private lateinit var mOnBackPressedCallback: OnBackPressedCallback

    /**
     * Read only by the back callback; while false, a back press is taken by that callback and
     * nothing happens.
     */
    var backNavigationEnabled = false

    var enterAnimator: ValueAnimator? = null

    var exitAnimator: ValueAnimator? = null

    /**
     * Page currently shown in the pager. It is used to build the "shareImg_<position>" transition
     * name when returning from the large preview.
     */
    private var currentPosition = 0

    var adLoader: SubscribeDialog? = null

    /**
     * Created only for users who have not purchased, bound to this activity's lifecycle and the
     * banner container.
     */
    var dorraLinObserver: LifecycleEventObserver? = null

    val viewModel by viewModels<ArtworkResultDetailsViewModel>()

    /**
     * Defaults to true, the same default used by the "params_try_again_enable" extra and by
     * Launcher.start.
     */
    private var tryAgainEnable = true

    // 作品进入方式
    var inlet = "history"

    /**
     * Handed to the binding in initWithBundle and also used by the back callback, so both paths
     * open MainActivity the same way.
     */
    private val navigator = MainNavigator()

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        // Only a RESULT_OK return with data carries "cur_position", the page that was last viewed
        // in the large preview; selecting it keeps the pager in step.
        if (resultCode == RESULT_OK && data != null) {
            currentPosition = data.getIntExtra("cur_position", -1)
            viewModel.intentDispatcher.handle(ArtworkResultIntent.SelectImage(currentPosition))
        }
    }

    override fun initData() {
        // Init goes first so that the view model knows the artwork and its entry point before the
        // two flags arrive.
        viewModel.intentDispatcher.handle(ArtworkResultIntent.Init(artworkId, inlet))
        viewModel.intentDispatcher.handle(ArtworkResultIntent.DeleteEnable(deleteEnable))
        viewModel.intentDispatcher.handle(ArtworkResultIntent.TryAgainEnable(tryAgainEnable))
    }

    override fun initViews() {
        viewModel.registerCommonEvent(this)

        // One-off events from the view model go to a single observer, apart from the state slices
        // below.
        collectActivityFlow(viewModel.eventSource, ArtworkResultObserver(this))

        // The whole state is collected here, while each call below maps out one field so that its
        // observer reacts only to that field.
        collectActivityFlow(viewModel.stateFlow) { ArtworkResultStateCollector(this).collect(it) }
        observeActivityFlow(ArtworkInfoCollector(viewModel.stateFlow), ArtworkInfoObserver(this))
        observeActivityFlow(
            viewModel.stateFlow.map { it.generateUiState },
            ArtworkGenerateStateObserver(this)
        )
        observeActivityFlow(viewModel.stateFlow.map { it.generateUiState.generateState }) {
            ArtworkProgressAnimator(this).animate(it)
        }
        observeActivityFlow(
            viewModel.stateFlow.map { it.imgListUiState.imgModels },
            ArtworkResultListObserver(this)
        )
        observeActivityFlow(
            viewModel.stateFlow.map { it.imgListUiState.selectedPosition },
            ArtworkResultPageSelector(this)
        )
        observeActivityFlow(
            viewModel.stateFlow.map { it.freeGenerateEnable },
            ArtworkResultToggleCollector(this)
        )
        observeActivityFlow(
            viewModel.stateFlow.map { it.regenerateType },
            RegenerateHintCollector(this)
        )

        // The result service reports progress and failure of the artwork shown here.
        FlowBus.subscribe<Long>("event_update_artwork_result", this) {
            // The bus payload is passed on as the artwork id, together with this screen's current
            // inlet.
            viewModel.intentDispatcher.handle(ArtworkResultIntent.UpdateArtwork(it, inlet))
        }
        FlowBus.subscribe<Long>("event_artwork_error", this) {
            viewModel.intentDispatcher.handle(ArtworkResultIntent.ArtworkError(it))
        }
        // A user-info update is handed to the banner-ad function, which receives the Boolean
        // payload.
        FlowBus.subscribe<Boolean>("event_user_info_updated", this, ArtworkBannerAdFunction(this))
    }

    override fun initWithBundle(bundle: Bundle?) {
        // These defaults match Launcher.start's defaults, so an intent missing these extras
        // behaves like start called without optional arguments.
        artworkId = intent.getLongExtra("params_artwork_1", 0)
        deleteEnable = intent.getBooleanExtra("params_delete_enable", false)
        tryAgainEnable = intent.getBooleanExtra("params_try_again_enable", true)
        // When the extra is absent, inlet keeps its initial value "history".
        intent.getStringExtra("params_open_inlet")?.let {
            inlet = it
        }
        binding.setDetailsState(navigator)
        // 初始化缩略图
        mThumbImgListAdapter = ArtworkThumbAdapter().apply {
            setOnItemClickListener { _, _, position ->
                viewModel.intentDispatcher.handle(ArtworkResultIntent.SelectImage(position))
            }
        }
        // 初始化大图
        mImgListAdapter = ArtworkImageAdapter().apply {
            // Edit mode is true only when no artwork id was given (0).
            isEditMode = artworkId == 0L
            // 点击大图以共享元素动画打开大图预览
            onItemAction = { v, pos ->
                val activity = this@ArtworkResultDetailsActivity
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    Pair(v, "shareImg_$pos")
                ).toBundle()
                val context: Context = activity
                val intent = Intent(context, LargePictureActivity::class.java)
                ArtworkPreviewIntentInitializer(activity, pos).invoke(intent)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                try {
                    // A missing preview activity is only logged; the click otherwise does nothing.
                    context.startActivity(intent, options)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            // Download and share need the image's position; publishing opens the publish dialog.
            // Child views with other ids do nothing.
            setOnItemChildClickListener { _, v, position ->
                val activity = this@ArtworkResultDetailsActivity
                when (v.id) {
                    R.id.iv_download -> {
                        // Download only happens through the permission request. If it is
                        // refused, the denied action shows a toast.
                        PermissionHelper.requestMediaPermission(
                            activity,
                            DownloadHistoryAction(activity, this, position),
                            PermissionDeniedAction(activity)
                        )
                    }

                    R.id.iv_share -> {
                        val adapter = this
                        // Sharing runs in a coroutine, so the analytics event below is sent at
                        // once, whatever the result.
                        launchInActivity { shareImage(adapter, position, activity) }
                        AnalyticsHelper.trackEvent(
                            "history_share",
                            mapOf("history_type" to "art", "work_id" to activity.artworkId.toString())
                        )
                    }

                    R.id.iv_upload -> {
                        // The publish info bundles the artwork id, the clicked position and that
                        // image's server info, and goes to the dialog as the "publish_info"
                        // parcelable argument.
                        val imageInfo = data[position].serviceImageInfo
                        val publishInfo = ArtworkPublishInfo(activity.artworkId, position, imageInfo)
                        val args = Bundle().apply { putParcelable("publish_info", publishInfo) }
                        val dialog = ArtworkPublishDialog()
                        dialog.arguments = args
                        dialog.showDialogAllowingStateLoss(activity.supportFragmentManager, "ArtworkPublishDialog")
                    }
                }
            }
        }
        binding.run {
            list.adapter = mThumbImgListAdapter
            list.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    val pos = parent.getChildAdapterPosition(view)
                    // Every item except the first gets a 12dp left gap, so space appears only
                    // between items: position 0 gets none, positions 1 and 2 get 12dp. A view
                    // without an adapter position (-1) also gets none.
                    if (pos > 0) {
                        outRect.left = this@ArtworkResultDetailsActivity.dpToPx(12f)
                    }
                }
            })
            pager.adapter = mImgListAdapter
            // Swiping is turned off, so pages change only when code sets the current item, e.g.
            // from a thumbnail selection.
            pager.isUserInputEnabled = false
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps currentPosition matching the visible page for the shared-element
                    // mapping below.
                    currentPosition = position
                }
            })
        }
        // 返回时把共享元素映射到当前页的大图，取不到时使用整个 ViewPager
        ActivityCompat.setExitSharedElementCallback(this, object : SharedElementCallback() {
            // Both branches replace the names and the element map with one entry under the current
            // page's name; only the view differs. With currentPosition 2 the name is "shareImg_2",
            // mapped to page 2's iv_img if that view is bound, otherwise to the whole pager.
            override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
                val target = mImgListAdapter.getViewByPosition(currentPosition, R.id.iv_img)
                val name = "shareImg_${currentPosition}"
                if (target != null) {
                    names.clear()
                    names.add(name)
                    sharedElements.clear()
                    sharedElements[name] = target
                } else {
                    names.clear()
                    names.add(name)
                    sharedElements.clear()
                    sharedElements[name] = binding.pager
                }
            }
        })
        // The callback is created enabled, so it always handles back here. navigateToMain starts
        // MainActivity without finishing this activity.
        mOnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (backNavigationEnabled) {
                    navigator.navigateToMain()
                }
            }

        }
        onBackPressedDispatcher.addCallback(this@ArtworkResultDetailsActivity, mOnBackPressedCallback)
        // 非注册当天的用户弹出评价弹窗
        if (AppConfig.reviewEnable && inlet != "new") {
            UserSession.getUserInfo()?.let { userInfo: UserInfo ->
                if (!userInfo.registerTime.times(1000).isSameDay()) {
                    ReviewOrFeedbackDialog().apply { arguments = Bundle() }.showDialogAllowingStateLoss(
                        supportFragmentManager,
                        "ReviewAndFeedbackDialog"
                    )
                    AnalyticsHelper.trackEvent("review_open", null)
                }
            }
        }
        // Purchasers get no banner observer, so dorraLinObserver stays null for them.
        if (!UserSession.isPurchased()) {
            dorraLinObserver = AdManager.createLifecycleObserver(binding.flBannerContainer, lifecycle)
        }
    }

    /**
     * Passed as the permission-denied callback: a function object that only shows a toast.
     */
    inner class PermissionDeniedAction(private val activity: ArtworkResultDetailsActivity) : () -> Unit {

        override fun invoke() {
            activity.showToast(R.string.not_permission, 0)
        }
    }

    /**
     * Passed as the permission-granted callback. It captures the adapter and the position at click
     * time, so the save uses the image that was clicked even if the page changes later.
     */
    inner class DownloadHistoryAction(
        private val activity: ArtworkResultDetailsActivity,
        private val adapter: ArtworkImageAdapter,
        private val position: Int
    ) : () -> Unit {

        override fun invoke() {
            // Saving runs in a coroutine, so the analytics event below is sent right away,
            // whether or not the save succeeds.
            activity.launchInActivity { SaveImageCoroutine(adapter, position, activity).invoke() }
            AnalyticsHelper.trackEvent(
                "history_download",
                mapOf("history_type" to "art", "work_id" to activity.artworkId.toString())
            )
        }
    }

    /**
     * Takes the clicked item's server URL, gets a local file path for it, and shares that file
     * through a content URI in a chooser. A null or blank path shows the generic error toast; any
     * exception while building or starting the share shows share_error.
     */
    private suspend inline fun shareImage(
        adapter: ArtworkImageAdapter,
        position: Int,
        activity: ArtworkResultDetailsActivity
    ) {
        val url = adapter.data[position].serviceImageInfo.url
        // 在 IO 线程取得图片的本地文件路径
        val path = DownloadFileUtils.download(activity, url)
        if (!path.isNullOrBlank()) {
            try {
                // The authority string has to match a FileProvider declared by the app, otherwise
                // getUriForFile throws and the share_error toast is shown.
                val uriForFile = FileProvider.getUriForFile(
                    activity,
                    "com.pelnoren.bkfire.club.fileProvider",
                    File(path)
                )
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "image/*"
                // Without the read grant the receiving app could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
                activity.startActivity(Intent.createChooser(intent, "Share"))
            } catch (e: Exception) {
                e.printStackTrace()
                activity.showToast(R.string.share_error, 0)
            }
        } else {
            activity.showToast(R.string.error, 0)
        }
    }

    inner class MainNavigator {

        val activity: ArtworkResultDetailsActivity get() = this@ArtworkResultDetailsActivity

        fun navigateToMain() {
            val context: Context = this@ArtworkResultDetailsActivity
            val intent = Intent(context, MainActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent, null)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            // The close event is tracked even when starting MainActivity failed.
            AnalyticsHelper.trackEvent("art_workclose", null)
        }
    }

    companion object Launcher {

        const val defaultPosition = 0

        fun start(
            context: Context,
            artworkId: Long,
            deleteEnable: Boolean = false,
            tryAgainEnable: Boolean = true,
            inlet: String = "history"
        ) {
            // The extra keys here must stay the same as the ones initWithBundle reads, or the
            // screen falls back to its defaults.
            val intent = Intent(context, ArtworkResultDetailsActivity::class.java)
                .putExtra("params_artwork_1", artworkId)
                .putExtra("params_open_inlet", inlet)
                .putExtra("params_delete_enable", deleteEnable)
                .putExtra("params_try_again_enable", tryAgainEnable)

            context.startActivity(intent)
        }
    }
}
