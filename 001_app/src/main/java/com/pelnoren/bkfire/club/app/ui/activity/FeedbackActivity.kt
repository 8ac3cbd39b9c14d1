package com.pelnoren.bkfire.club.app.ui.activity

import app.storage.UserSession
import app.ui.adapter.FeedbackSpinnerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.widget.ListPopupWindow
import app.flow2.EditTextTouchListener
import app.flow2.FeedbackCloseHandler
import app.flow2.FeedbackListUpdater
import app.flow2.FeedbackStateCollector
import callback.FeedbackStateMapFlow
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import media.DocumentPickerContract
import app.databinding.ActivityFeedbackBinding
import app.ui.hideKeyboard
import app.ui.isTouchInside as isTouchInView
import app.lifecycle2.collectActivityFlow
import app.lifecycle2.observeActivityFlow
import model.FeedbackIntent
import app.viewmodel.QuestionTypeViewModel

class FeedbackActivity : BaseDataBindingActivity<ActivityFeedbackBinding>(R.layout.activity_feedback) {

    private var listPopup: ListPopupWindow? = null
    private lateinit var adapter: FeedbackSpinnerAdapter
    private val viewModel by viewModels<QuestionTypeViewModel>()
    /**
     * A null uri means the picker closed without a choice.
     */
    private val resultLauncher: ActivityResultLauncher<Any> = registerForActivityResult(DocumentPickerContract()) { uri ->
        if (uri != null) {
            CommonEvent.postResult(this@FeedbackActivity, uri)
        } else {
            toast("已取消")
        }
    }
    private val backCallback = BackHandler()

    /**
     * Only the start of a gesture is checked. The event is still passed to super, so the touched
     * view receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // a tap outside both input fields hides the keyboard
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // Touches inside the comment field or the email field keep the keyboard open.
            if (!isTouchInView(binding.etComment, ev) && !isTouchInView(binding.tvEmail, ev)) {
                binding.etComment.hideKeyboard()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initData() {
        viewModel.intentInbox.clickSubmit.send(FeedbackIntent.CloseAction)
    }

    override fun initViews() {
        viewModel.registerCommonEvent(this)
        // uiState is observed twice: once as the whole state, and once mapped through
        // FeedbackStateMapFlow to drive the list.
        observeActivityFlow(viewModel.uiState, FeedbackStateCollector(this))
        observeActivityFlow(FeedbackStateMapFlow(viewModel.uiState), FeedbackListUpdater(this))
        // One-off events are collected separately from the state flows.
        collectActivityFlow(viewModel.event, FeedbackCloseHandler(this, null))
    }

    /**
     * Suppressed because the touch listener is set without a matching performClick call.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initWithBundle(savedInstanceState: Bundle?) {

        adapter = FeedbackSpinnerAdapter(this)
        binding.run {
            presenter = backCallback
            // Null when there is no stored user info, which leaves the email field empty.
            content = UserSession.getUserInfo()?.email
            binding.etComment.setOnTouchListener(EditTextTouchListener(etComment))
        }
    }

    inner class BackHandler
}
