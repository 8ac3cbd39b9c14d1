/*
 * Runs the feedback form through FeedbackViewModel. User actions go in through
 * intentInbox.value.handle. The whole state feeds FeedbackStateCollector, the FeedbackCateFlow
 * view of it feeds FeedbackListUpdater, and one-off uiEvent values go to FeedbackCloseHandler. A
 * picked document becomes a SelectedPhotoAction, while a cancelled pick shows a "已取消" message. A
 * tap outside both text fields hides the keyboard, and the email from the stored user info is
 * passed to the binding as its content.
 */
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
import app.flow2.FeedbackCateFlow
import app.flow2.FeedbackCloseHandler
import app.flow2.FeedbackListUpdater
import app.flow2.FeedbackStateCollector
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import media.DocumentPickerContract
import app.databinding.ActivityFeedbackBinding
import app.ui.hideKeyboard
import app.ui.isTouchInside as isTouchInView
import app.lifecycle2.collectActivityFlow
import app.lifecycle2.observeActivityFlow
import app.ui.model.FeedbackUiAction
import app.viewmodel.FeedbackViewModel

class FeedbackActivity : BaseDataBindingActivity<ActivityFeedbackBinding>(R.layout.activity_feedback) {

    var spinnerPopup: ListPopupWindow? = null
    lateinit var mSpannerAdapter: FeedbackSpinnerAdapter
    val viewModel by viewModels<FeedbackViewModel>()
    /**
     * Registered in a property initializer so it happens during construction, before the activity
     * is started, as the result API requires.
     */
    internal val resultLauncher: ActivityResultLauncher<Any?> = registerForActivityResult(DocumentPickerContract()) { uri ->
        if (uri != null) {
            viewModel.intentInbox.value.handle(FeedbackUiAction.SelectedPhotoAction(uri))
        } else {
            showMessage("已取消", 0)
        }
    }
    private val backCallback = FeedbackActivityHandler()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // a tap outside both input fields hides the keyboard
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            if (!binding.inputField.isTouchInView(ev) && !binding.editText.isTouchInView(ev)) {
                binding.inputField.hideKeyboard()
            }
        }
        // The event is always passed on, so the tap still reaches the view under it even when the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev)
    }

    override fun initData() {
        viewModel.intentInbox.value.handle(FeedbackUiAction.CloseAction)
    }

    override fun initViews() {
        viewModel.registerCommonEvent(this)
        observeActivityFlow(viewModel.state, FeedbackStateCollector(this))
        observeActivityFlow(FeedbackCateFlow(viewModel.state), FeedbackListUpdater(this))
        collectActivityFlow(viewModel.uiEvent, FeedbackCloseHandler(this))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initWithBundle(savedInstanceState: Bundle?) {

        mSpannerAdapter = FeedbackSpinnerAdapter(this)
        binding.run {
            setPresenter(backCallback)
            // Passes null when no user info is stored.
            setContent(UserSession.getUserInfo()?.email)
            binding.inputField.setOnTouchListener(EditTextTouchListener(inputField))
        }
    }

    /** The screen's click handler (the binding's presenter). */
    inner class FeedbackActivityHandler {
        /**
         * Exposed as a plain public field with no getter, so the binding reads it directly.
         */
        @JvmField
        val activity: FeedbackActivity = this@FeedbackActivity
    }
}
