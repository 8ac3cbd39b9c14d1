package com.pelnoren.bkfire.club.app.ui.activity

import adapter.InviteRecordAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.ui.viewmodel.InviteFriendsViewModel
import com.pelnoren.club.base.core.base.ui.vbvm.BaseVbVmActivity
import app.databinding.InviteFriendsBinding as ActivityInviteFriendsBinding
import app.databinding.TextBinding3 as DialogInviteCodeSureBinding
import app.databinding.InviteFriendsBinding3 as InviteHeaderBinding
import dialog.CommonDialog
import event.AppEventBus
import keyboard.KeyboardUtils
import kotlinx.coroutines.flow.map
import listener.AllCapsTransformationMethod
import listener.InviteEditorActionListener
import loading.LoadingDialogHelper
import state.InviteFriendsEvent
import state.InviteFriendsUiState
import app.storage.AppConfig2 as AppConfig
import app.storage.UserSession
import utils.AppUtils
import utils.observeEvent
import utils.observeFlow

class InviteFriendsActivity :
    BaseVbVmActivity<ActivityInviteFriendsBinding, InviteFriendsViewModel>(R.layout.activity_invite_friends) {

    private val loadingDialog: LoadingDialogHelper = LoadingDialogHelper()
    private val inviteCodeDialog = InviteCodeDialog()

    private lateinit var headerBinding: InviteHeaderBinding
    private lateinit var recordAdapter: InviteRecordAdapter

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Normal dispatch runs first and its result is returned unchanged. A finger-down outside
        // the focused view then clears focus and hides the keyboard. Touches inside the focused
        // view leave it alone.
        val ret = super.dispatchTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            val focusView = currentFocus
            if (focusView != null && !KeyboardUtils.isTouchInside(focusView, ev)) {
                focusView.clearFocus()
                KeyboardUtils.hideKeyboard(focusView)
            }
        }
        return ret
    }


    override fun onAfterCreate() {
        viewModel.sendUiIntent(InviteFriendsEvent.Refresh)
    }

    override fun onReadArguments(savedInstanceState: Bundle?) {
        super.onReadArguments(savedInstanceState)

        // These observers use recordAdapter and headerBinding, which initData assigns. Emissions
        // must not arrive before initData has run.
        observeEvent(viewModel.uiEventFlow) { event ->
            when (event) {
                is InviteFriendsUiState.LoadMoreResult -> if (event.success) {
                    recordAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    recordAdapter.loadMoreModule.loadMoreFail()
                }

                else -> {}
            }
        }

        observeFlow(viewModel.uiState.map { it.recordState }) { page ->
            recordAdapter.setDiffNewData(page.list.toMutableList())
            if (page.noMore) {
                // Passing true hides the end-of-list footer instead of showing it.
                recordAdapter.loadMoreModule.loadMoreEnd(true)
            }
            // The empty layout is added only once, on the first emitted state. Later states reuse
            // it.
            if (!recordAdapter.hasEmptyView()) {
                recordAdapter.setEmptyView(R.layout.layout_invite_friends_empty)
            }
        }

        AppEventBus.observeUserInfoChanged { _ ->
            val info = UserSession.getUserInfo()
            headerBinding.setInviteCode(info?.inviteCode)
            updateInviterUi()
        }
    }

    override fun initData() {
        window.apply {
            AppUtils.changeColorByStatusFontColor(this, true)
            navigationBarColor = Color.BLACK
        }
        loadingDialog.bind(supportFragmentManager, this)
        AppConfig.showInviteFriendNew = false
        // Clears the new-feature flag and tells observers to hide their badge.
        AppEventBus.post(false, "event_show_invite_friend_new_state_change")

        binding.apply {
            val adapter = InviteRecordAdapter().apply {
                loadMoreModule.apply {
                    // A first page that does not fill the screen does not trigger loading. More
                    // pages load only when scrolled near the end.
                    isEnableLoadMoreIfNotFullPage = false
                    isEnableLoadMore = true
                    isAutoLoadMore = true
                    setOnLoadMoreListener {
                        viewModel.sendUiIntent(InviteFriendsEvent.LoadMore)
                    }
                }
                // Keeps the header visible while the list is empty.
                setHeaderWithEmptyEnable(true)
            }
            recordAdapter = adapter
            rvRecordList.adapter = adapter
            InviteHeaderBinding.inflate(
                layoutInflater,
                rvRecordList,
                false,
            ).let {
                headerBinding = it
                it.setClickProxy(inviteCodeDialog)
                it.setInviteCode(UserSession.getUserInfo()?.inviteCode)

                updateInviterUi()


                InviteEditorActionListener(this@InviteFriendsActivity).let { listener ->
                    it.inviteCodeInput.apply {
                        setOnEditorActionListener(listener)
                        // 以编程方式转大写
                        transformationMethod = AllCapsTransformationMethod()
                    }
                }

                recordAdapter.addHeaderView(it.root)
                // Header children may draw outside its bounds without being cut off.
                recordAdapter.headerLayout?.apply {
                    clipToPadding = false
                    clipChildren = false
                }
            }

            setClickProxy(inviteCodeDialog)
            setEvents(events)
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) = loadingDialog.run {
        if (isLoading) show() else dismiss()
    }

    /**
     * The header shows either the input or the inviter's code. A missing user info or inviter
     * leaves the input visible.
     */
    private fun updateInviterUi() {
        val inviterUserInfo = UserSession.getUserInfo()?.inviterUserInfo
        if (inviterUserInfo == null) {
            headerBinding.setShowInviteInput(true)
        } else {
            headerBinding.apply {
                setShowInviteInput(false)
                setInviterCode(inviterUserInfo.inviteCode)
            }
        }
    }

    inner class InviteCodeDialog {

        fun showInviteCodeDialog() {
            // AllCapsTransformationMethod only changes how the text is displayed, so the code is
            // uppercased here to match what the user sees.
            val inputCode = headerBinding.inviteCodeInput.text?.toString()?.uppercase()
            // Empty or blank input shows no dialog and submits nothing.
            if (inputCode.isNullOrBlank()) return
            val content = with(layoutInflater) {
                DialogInviteCodeSureBinding.inflate(this).apply {
                    setInviteCode(inputCode)
                }
            }
            CommonDialog().apply {
                iconResId = R.drawable.ic_dialog_img_delete
                contentView = content.root
                positiveText = this@InviteFriendsActivity.getString(R.string.ok)
                // The code captured when the dialog opened is submitted, so edits made while it is
                // open are ignored.
                positiveClick = { dlg, _ ->
                    dlg.dismissAllowingStateLoss()

                    viewModel.sendUiIntent(InviteFriendsEvent.SubmitInviteCode(inputCode))
                }
                negativeText = this@InviteFriendsActivity.getString(R.string.cancel)
                negativeClick = { dlg, _ ->
                    dlg.dismissAllowingStateLoss()
                }
                title = null
                message = null
                // The user must choose OK or Cancel.
                cancelOnTouchOutside = false
                showDialog(supportFragmentManager, "DialogInviteCodeSure")
            }

        }
    }
}
