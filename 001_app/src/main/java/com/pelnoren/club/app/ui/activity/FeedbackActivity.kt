/*
 * Runs the feedback screen, which loads categories through a view model and finishes when the view
 * model says so. initView wires the loading dialog, creates the category adapter and fills the
 * email from the stored user, then onAfterCreate asks the view model to load. initObserver binds
 * each UI state to the layout, pushes the category list into the adapter and handles one-shot
 * events. Picked photos and loading changes are forwarded between the view model and the dialog.
 */
package com.pelnoren.club.app.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.widget.d0_2
import b6.LoadingDialogHelper
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.ui.viewmodel.FeedbackViewModel
import com.pelnoren.club.base.core.base.ui.vbvm.BaseVbVmActivity
import e4.hideKeyboard
import e4.isTouchInside
import k5.FlowObserverUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import app.storage.UserSession
import m4.CommentTouchListener
import n4.FeedbackCateAdapter
import s4.FeedbackIntent
import s4.FeedbackUiEvent
import t3.PickPhotoContract
import z3.ActivityFeedbackBinding

/**
 * 意见反馈
 */
class FeedbackActivity :
    BaseVbVmActivity<ActivityFeedbackBinding, FeedbackViewModel>(R.layout.activity_feedback) {

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Binds the dialog to this activity's fragment manager so later show and dismiss calls
        // from onLoadingChanged have a host.
        loadingDialog.bind(supportFragmentManager, this)

        mSpannerAdapter = FeedbackCateAdapter(this)

        binding.setListener(listener)

        // Is null when no user info is stored, and the binding then receives null.
        val email = UserSession.getUserInfo()?.email

        binding.setEmail(email)

        binding.etComment.setOnTouchListener(CommentTouchListener(binding.etComment, 0))
    }

    override fun onAfterCreate() {
        // Only sends the request; the loaded data comes back through uiState in initObserver.
        viewModel.sendUiIntent(FeedbackIntent.LoadData)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Checks only at the start of a gesture, and the event is always passed to super so the
        // touched view still receives it.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // Hide the keyboard when the touch lands outside both input fields
            if (binding.etComment.isTouchInside(ev).not() && binding.tvEmail.isTouchInside(ev).not()) {
                binding.etComment.hideKeyboard()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initObserver(bundle: Bundle?) {
        super.initObserver(bundle)

        FlowObserverUtils.launchWithLifecycle(this) {
            // collectLatest cancels an unfinished binding step when a newer state arrives, so the
            // layout ends on the latest state.
            viewModel.uiState.collectLatest { state ->
                binding.setState(state)
            }
        }

        FlowObserverUtils.launchWithLifecycle(this) {
            viewModel.uiState.run {
                // map does not filter repeats, so every state emission reassigns the list and
                // redraws, even when only other fields changed.
                map { state -> state.cateData.list }.collectLatest { state ->
                    mSpannerAdapter.data = state
                    mSpannerAdapter.notifyDataSetChanged()
                }
            }
        }

        FlowObserverUtils.launchWithLifecycle(this) {
            viewModel.uiEventFlow.run {
                // Uses collect rather than collectLatest, so each one-shot event is handled in
                // order and none is dropped.
                collect { state ->
                    when (state) {
                        FeedbackUiEvent.Finish -> {
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }

    private val loadingDialog = LoadingDialogHelper()

    private lateinit var mSpannerAdapter: FeedbackCateAdapter

    /**
     * Registering in a property initializer happens during construction, which satisfies the rule
     * that activity result launchers be registered before the activity is started.
     */
    private val pickPhotoLauncher =
        registerForActivityResult(PickPhotoContract()) {
            viewModel.sendUiIntent(FeedbackIntent.SelectedPhotoAction(it))
        }

    private lateinit var popupHelper: d0_2

    private val listener: FeedbackListener = FeedbackListener()

    inner class FeedbackListener
}
