/*
 * Shows one record, whose id arrives in the launching Intent, as a thumbnail strip plus an image
 * pager, and animates its progress. initData reads the extras and wires both lists to their
 * adapters, then onAfterCreate sends the load and flag intents to the view model. onReadArguments
 * starts observers: one handles one-shot events (service start, dialog, analytics, finish,
 * navigation), the others split the ui state into the image list, page index and progress value.
 * The adapters are lateinit fields set in initData, so the observers that feed them rely on
 * initData having run first.
 */
package com.pelnoren.club.app.ui.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.app.ActivityCompat
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.service.MagicResultService
import com.pelnoren.club.app.ui.viewmodel.MagicDetailsViewModel
import com.pelnoren.club.base.core.base.ui.vbvm.BaseVbVmActivity
import b6.LoadingDialogHelper
import e4.AnimatorListenerAdapterImpl
import e4.ValueUpdateListener
import k4.Analytics
import k5.observe
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.storage.AppConfig2 as AppConfig
import m4.FinishAnimListener
import m4.ImgItemChildClickListener
import m4.ImgPageChangeCallback
import m4.ImgPageTransformer
import m4.ProgressEndListener
import m4.ProgressUpdateListener
import m4.SharedElementCallback
import m4.ThumbItemClickListener
import m4.ThumbItemDecoration
import n4.ImgListAdapter
import n4.ThumbImgListAdapter
import p4.ArtworkFailedDialog
import p4.PendingDialogHelper
import q3.ClickAnalytics
import s4.MagicDetailsIntent
import s4.MagicEvent
import z3.ActivityMagicDetailsBinding

class MagicDetailsActivity :
    BaseVbVmActivity<ActivityMagicDetailsBinding, MagicDetailsViewModel>(R.layout.activity_magic_details) {

    /**
     * Read from "params_details_id" and defaults to 0 when absent; it is passed unchanged to
     * LoadDetails.
     */
    private var detailsId: Long = 0L

    /**
     * Both flags keep their defaults (false and true) when the extras are missing, and are
     * forwarded to the view model in onAfterCreate.
     */
    private var deleteEnabled: Boolean = false

    private var tryAgainEnabled: Boolean = true

    private lateinit var mThumbImgListAdapter: ThumbImgListAdapter
    private lateinit var mImgListAdapter: ImgListAdapter

    /**
     * Kept so that a new progress value can cancel whichever animator is still running before
     * starting another.
     */
    private var fakeProgressAnimator: ValueAnimator? = null
    private var progressAnimator: ValueAnimator? = null
    private var pendingDialog: PendingDialogHelper? = null

    /**
     * Shown and hidden only from onLoadingChanged; it is attached to the fragment manager at the
     * start of initData.
     */
    private val loadingHelper: LoadingDialogHelper = LoadingDialogHelper()

    val toMainNavigator = ToMainNavigator()

    /**
     * Set from the re-enter result; it is -1 when the result lacks "cur_position".
     */
    private var curPosition: Int = 0
    /**
     * Recomputed on every state emission: true when the record is null or its status is anything
     * but 1.
     */
    private var notCompleted: Boolean = false

    override fun initData() {
        this.loadingHelper.attach(supportFragmentManager, this)
        detailsId = intent.getLongExtra("params_details_id", 0L)
        deleteEnabled = intent.getBooleanExtra("params_delete_enable", false)
        tryAgainEnabled = intent.getBooleanExtra("params_tyr_again_enable", true)
        intent.getBooleanExtra("params_creating", false)
        // Added with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(this@MagicDetailsActivity))
        ActivityCompat.setExitSharedElementCallback(this, SharedElementCallback(this@MagicDetailsActivity))

        mThumbImgListAdapter = ThumbImgListAdapter().apply {
            setOnItemClickListener(ThumbItemClickListener(this@MagicDetailsActivity))
        }
        mImgListAdapter = ImgListAdapter().apply {
            childClickListener = ImgItemChildClickListener(this@MagicDetailsActivity)
            setOnItemChildClickListener(com.applovin.exoplayer2.a.o_2(3, this@MagicDetailsActivity, this))
        }

        binding.rvThumbImg.apply {
            adapter = mThumbImgListAdapter
            addItemDecoration(ThumbItemDecoration(this@MagicDetailsActivity))
        }
        binding.vpImg.apply {
            adapter = mImgListAdapter
            // Swiping is off, so the page only changes through the page-index observer; two pages
            // on each side stay laid out.
            isUserInputEnabled = false
            offscreenPageLimit = 2
            registerOnPageChangeCallback(ImgPageChangeCallback(this@MagicDetailsActivity))
            setPageTransformer(ImgPageTransformer())
        }
        binding.setNavigator(toMainNavigator)

        // Runs only when the guide flag is set; posting defers it to a later main-thread pass,
        // after initData returns.
        if (AppConfig.guideEnabled) {
            binding.root.post(androidx.activity.k_2(this, 9))
        }
    }

    override fun onAfterCreate() {
        // The load request is sent before the two flag updates, in this fixed order.
        viewModel.sendUiIntent(MagicDetailsIntent.LoadDetails(detailsId))
        viewModel.sendUiIntent(MagicDetailsIntent.SetDeleteEnabled(deleteEnabled))
        viewModel.sendUiIntent(MagicDetailsIntent.SetTryAgainEnabled(tryAgainEnabled))
    }

    override fun onReadArguments(arguments: Bundle?) {
        super.onReadArguments(arguments)
        observe {
            // Each emitted event is handled once, as it arrives.
            viewModel.uiEventFlow.collect {
                when (it) {
                    is MagicEvent.StartResultService -> {
                        val intent = Intent(
                            this@MagicDetailsActivity,
                            MagicResultService::class.java
                        )
                        intent.putExtra("magic_id", it.magicId)
                        startService(intent)
                    }

                    MagicEvent.ShowFailedDialog -> {
                        ArtworkFailedDialog.newInstance(2)
                            .showDialog(supportFragmentManager, "ArtworkFailedDialog")
                    }

                    MagicEvent.TrackAnalytics -> {
                        ClickAnalytics.track("5")
                    }

                    MagicEvent.Finish -> {
                        finish()
                    }

                    is MagicEvent.OpenCreating -> {
                        // CreatingIntentExtras copies the event's data onto the Intent through
                        // invoke before the activity is started.
                        val extras = CreatingIntentExtras(it)
                        val intent = Intent(
                            this@MagicDetailsActivity,
                            MagicCreatingActivity::class.java
                        )
                        extras.invoke(intent)
                        if (this@MagicDetailsActivity !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(intent, null)
                    }

                    MagicEvent.OpenShop -> {
                        MainActivity.start(this@MagicDetailsActivity, R.id.shop, 10)
                    }
                }
            }
        }

        observe {
            // collectLatest drops unfinished handling of an older state when a newer one arrives.
            viewModel.uiState.collectLatest {
                binding.setUiState(it)
                notCompleted = it.record?.status != 1
            }
        }

        observe {
            // distinctUntilChanged stops the adapters from being refreshed when the list is equal
            // to the previous one. Each adapter gets its own mutable copy, so the two never share
            // one list.
            viewModel.uiState.map { it.images.items }
                .distinctUntilChanged()
                .collectLatest {
                    mThumbImgListAdapter.setDiffNewData(it.toMutableList())
                    mImgListAdapter.setDiffNewData(it.toMutableList())
                }
        }

        observe {
            viewModel.uiState.map { it.images.pageIndex }
                .distinctUntilChanged()
                .collectLatest {
                    // Skipped when the index is already selected or out of range. For example, an
                    // index of 5 with 3 thumbnails leaves the selection as it is. The old and new
                    // items are redrawn with the "pay_selected" payload instead of a full rebind.
                    if (mThumbImgListAdapter.selectedPosition != it
                        && it >= 0 && it < mThumbImgListAdapter.data.size
                    ) {
                        mThumbImgListAdapter.notifyItemChanged(
                            mThumbImgListAdapter.selectedPosition,
                            "pay_selected"
                        )
                        mThumbImgListAdapter.selectedPosition = it
                        mThumbImgListAdapter.notifyItemChanged(it, "pay_selected")
                    }

                    // A width of 0 means the pager is not laid out yet, so it jumps without
                    // animation because there is no pixel distance to drag.
                    if (binding.vpImg.width == 0) {
                        binding.vpImg.setCurrentItem(it, false)
                    } else {
                        // Scroll to the target page by fake-dragging the pager over the needed distance
                        val pager = binding.vpImg
                        val interpolator = LinearInterpolator()
                        val width = pager.width
                        // Distance in pixels: going from page 1 to page 3 at width 1080 animates 0
                        // to 2160 over 300 ms; a backward move gives a negative target.
                        val animator = ValueAnimator.ofInt(0, (it - pager.currentItem) * width)
                        // Shared with the update listener along with the pager, so the listener
                        // can keep a value across animation frames.
                        val previousValue = Ref.IntRef()
                        animator.addUpdateListener(ValueUpdateListener(previousValue, pager, 0))
                        animator.addListener(AnimatorListenerAdapterImpl(pager))
                        animator.interpolator = interpolator
                        animator.duration = 300L
                        animator.start()
                    }
                }
        }

        observe {
            viewModel.uiState.map { it.progress.value }
                .distinctUntilChanged()
                .collect {
                    when (it) {
                        // Both animators are cancelled first, so at most one runs; this one climbs
                        // linearly from 0 to 95 over 5 s.
                        1 -> {
                            fakeProgressAnimator?.cancel()
                            progressAnimator?.cancel()
                            ValueAnimator.ofInt(0, 95).apply {
                                duration = 5000
                                interpolator = LinearInterpolator()
                                addUpdateListener(com.applovin.exoplayer2.ui.m_2(this@MagicDetailsActivity, 2))
                                addListener(FinishAnimListener(this@MagicDetailsActivity))
                            }.also { animator -> fakeProgressAnimator = animator }.start()
                        }

                        3 -> {
                            fakeProgressAnimator?.cancel()
                            progressAnimator?.cancel()
                            // Starts from the current state's progress.start, so a start of 40
                            // eases from 40 to 100 over 1.5 s.
                            ValueAnimator.ofInt(
                                viewModel.uiState.value.progress.start,
                                100
                            ).apply {
                                duration = 1500
                                interpolator = AccelerateDecelerateInterpolator()
                                addUpdateListener(ProgressUpdateListener(this@MagicDetailsActivity, 0))
                                addListener(ProgressEndListener(this@MagicDetailsActivity))
                            }.also { animator -> progressAnimator = animator }.start()
                        }

                        // Stops both animators without starting another, leaving the progress
                        // wherever the last update put it.
                        4 -> {
                            fakeProgressAnimator?.cancel()
                            progressAnimator?.cancel()
                        }
                    }
                }
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            loadingHelper.show()
        } else {
            loadingHelper.hide()
        }
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        // Only an OK result that carries data is used; a missing extra still forwards -1 to the
        // view model.
        if (resultCode == Activity.RESULT_OK && data != null) {
            curPosition = data.getIntExtra("cur_position", -1)
            viewModel.sendUiIntent(MagicDetailsIntent.SetCurPosition(curPosition))
        }
    }

    /**
     * An inner class, so it can use the activity as its context; it is bound into the layout
     * through setNavigator in initData.
     */
    inner class ToMainNavigator {
        fun navigate() {
            val context: Context = this@MagicDetailsActivity
            val intent = Intent(context, MainActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent, null)
            // The "magic_workclose" event is recorded after MainActivity has been started.
            Analytics.track("magic_workclose", null)
        }
    }
}
