/*
 * Runs the invite-friends screen: a record list whose header holds the user's invite link and an
 * input for an inviter's code. The base activity's hooks set it up: initWithBundle builds the
 * adapter and header, initViews subscribes the observers that fill them, and initData asks the
 * view model for the code. All user intents go through viewModel.intentHandler as InviteCodeAction
 * values. The inner presenter confirms a typed code in a dialog before sending it.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.adapter.InviteRecordMultiAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import com.pelnoren.bkfire.club.R
import app.viewmodel.IntentViewModel
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import app.databinding.InviteFriendsBinding as ActivityInviteFriendsBinding
import app.databinding.TextBinding3 as DialogInviteCodeSureBinding
import app.databinding.InviteFriendsBinding3 as InviteHeaderBinding
import app.ui.dialog.AlertDialog
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import app.util.KeyboardUtils
import app.flow2.InviteCodeRefresher
import app.flow2.InviteFriendsListObserver
import app.flow2.InviteFriendsLoadStateObserver
import app.flow2.InviteSearchActionListener
import app.lifecycle2.collectActivityFlow
import app.lifecycle2.observeActivityFlow
import app.lifecycle2.setLightStatusBar
import app.context.AppContextHolder
import app.ui.model.InviteCodeAction
import app.util.showDialogAllowingStateLoss
import kotlinx.coroutines.flow.map
import app.storage.AppConfig2 as AppConfig
import app.storage.UserSession

class InviteFriendsActivity :
    BaseDataBindingActivity<ActivityInviteFriendsBinding>(R.layout.activity_invite_friends) {

    /**
     * Scoped to this activity, so the state and event flows observed in initViews outlive
     * configuration changes.
     */
    val viewModel by viewModels<IntentViewModel>()

    /**
     * The same instance is bound to the header and to the main binding as click handler.
     */
    internal val presenter = InviteFriendsPresenter()

    lateinit var mHeaderBinding: InviteHeaderBinding
    lateinit var mRecordAdapter: InviteRecordMultiAdapter

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Super runs first, so the touch reaches the view under the finger before the focus is
        // cleared.
        val ret = super.dispatchTouchEvent(ev)
        // Only ACTION_DOWN is checked, so a tap outside the focused view clears focus and hides
        // the keyboard once per gesture, not on every move.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            val focusView = currentFocus
            if (focusView != null && !KeyboardUtils.isTouchInside(focusView, ev)) {
                focusView.clearFocus()
                KeyboardUtils.hideKeyboard(focusView)
            }
        }
        return ret
    }


    override fun initData() {
        viewModel.intentHandler.value.handle(InviteCodeAction.ShowCodeAction)
    }

    override fun initViews() {
        viewModel.registerCommonEvent(this)

        // These observers use mRecordAdapter and mHeaderBinding, which initWithBundle assigns.
        // Emissions must not arrive before initWithBundle has run.
        collectActivityFlow(viewModel.eventFlow, InviteFriendsLoadStateObserver(this))

        observeActivityFlow(viewModel.stateFlow.map { it.recordState }, InviteFriendsListObserver(this))

        // The refresher receives the activity and is subscribed with it as owner, so user-info
        // updates can reach refreshInviteInfo while the screen is alive.
        FlowBus.subscribe<Boolean>("event_user_info_updated", this, InviteCodeRefresher(this))
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        window.apply {
            setLightStatusBar(true)
            navigationBarColor = Color.BLACK
        }
        // Clears the stored "new" flag and posts false on the app-wide scope, so subscribers
        // outside this screen learn the change too.
        AppConfig.showInviteFriendNew = false
        FlowBus.postLaunch(AppContextHolder.appScope, "event_show_invite_friend_new_state_change", false)

        binding.apply {
            val adapter = InviteRecordMultiAdapter().apply {
                loadMoreModule.apply {
                    // Load-more is not offered while the list is shorter than one page; otherwise
                    // it fires automatically on reaching the end.
                    isEnableLoadMoreIfNotFullPage = false
                    isEnableLoadMore = true
                    isAutoLoadMore = true
                    setOnLoadMoreListener {
                        // Each load-more request is dispatched to the view model as
                        // CopyCodeAction.
                        viewModel.intentHandler.value.handle(InviteCodeAction.CopyCodeAction)
                    }
                }
                // Keeps the header visible even when the adapter shows its empty view.
                headerWithEmptyEnable = true
            }
            mRecordAdapter = adapter
            recyclerView.adapter = adapter
            // Inflated with the RecyclerView as parent but not attached, so it gets matching
            // layout params and the adapter adds it as header.
            InviteHeaderBinding.inflate(
                layoutInflater,
                recyclerView,
                false,
            ).let {
                mHeaderBinding = it
                it.setPresenter(presenter)
                it.setInviteLink(UserSession.getUserInfo()?.inviteCode)

                // Must run after mHeaderBinding is assigned just above, since refreshInviteInfo
                // reads it.
                refreshInviteInfo()

                it.inputField.setOnEditorActionListener(InviteSearchActionListener())

                mRecordAdapter.addHeaderView(it.root)
                // Clipping is turned off so header content can draw outside its own bounds.
                mRecordAdapter.headerLayout?.apply {
                    clipToPadding = false
                    clipChildren = false
                }
            }

            setItem(eventDispatcher)
            setClickHandler(presenter)
        }
    }

    /**
     * The header shows either the input or the inviter's code. A missing user info or inviter
     * leaves the input enabled.
     */
    fun refreshInviteInfo() {
        val inviterUserInfo = UserSession.getUserInfo()?.inviterUserInfo
        if (inviterUserInfo == null) {
            mHeaderBinding.setEnabled(true)
        } else {
            mHeaderBinding.apply {
                setEnabled(false)
                setHint(inviterUserInfo.inviteCode)
            }
        }
    }

    /** The screen's click handler (the bindings' presenter and clickHandler). */
    inner class InviteFriendsPresenter {

        /**
         * Exposed as a plain field so binding expressions can reach the activity without a getter.
         */
        @JvmField
        val activity: InviteFriendsActivity = this@InviteFriendsActivity

        fun remitInviteCode() {
            // The input shows the typed code in capitals, so the code is uppercased here to match
            // what the user sees.
            val inputCode = mHeaderBinding.inputField.text?.toString()?.uppercase()
            // An empty or whitespace-only input shows no dialog and sends nothing.
            if (inputCode.isNullOrBlank()) return
            val content = DialogInviteCodeSureBinding.inflate(layoutInflater).apply {
                setText(inputCode)
            }
            AlertDialog().apply {
                logoResId = R.drawable.ic_dialog_img_delete
                customView = content.root
                positiveText = this@InviteFriendsActivity.getString(R.string.ok)
                // The dialog is dismissed before the action is sent, and the code sent is the
                // uppercased one shown in the dialog.
                positiveAction = { dlg, _ ->
                    dlg.dismissAllowingStateLoss()

                    viewModel.intentHandler.value.handle(InviteCodeAction.SetInviteCodeAction(inputCode))
                }
                negativeText = this@InviteFriendsActivity.getString(R.string.cancel)
                negativeAction = { dlg, _ ->
                    dlg.dismissAllowingStateLoss()
                }
                messageText = null
                // Back and outside taps don't close it; only the two buttons do.
                cancelable = false
                // Shows even after the activity has saved its state, where a normal show would
                // throw.
                showDialogAllowingStateLoss(supportFragmentManager, "DialogInviteCodeSure")
            }

        }
    }
}
