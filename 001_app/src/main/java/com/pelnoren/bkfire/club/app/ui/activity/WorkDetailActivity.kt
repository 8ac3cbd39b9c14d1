/*
 * Shows one artwork with its comment thread, started with either a parcelled Artwork or an id.
 * initWithBundle reads those extras, builds the header and a multi-provider comment adapter, and
 * wires a soft-keyboard monitor. initViews subscribes to ArtworkCommentViewModel state and events
 * and to two bus events, and initData sends the first work-info intent. User actions go to the
 * view model as CommentUiAction intents, and state comes back through observers that load the
 * cover and update the comment list. The keyboardVisible flag, set by the keyboard monitor,
 * decides how touches outside the input are handled.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.adapter.CommentChildProvider
import app.ui.adapter.LoadMoreProvider
import app.ui.adapter.ProviderLoadMoreAdapter
import app.ui.adapter.WorkCommentDiffCallback
import app.ui.adapter.WorkCommentParentProvider
import app.model.CommentItem
import app.databinding.WorkDetailBinding3 as ItemWorkDetailHeaderBinding
import app.databinding.WorkDetailBinding
import app.ui.dialog.WorkCommentMenuDialog
import app.lifecycle2.collectActivityFlow
import app.lifecycle2.observeActivityFlow
import app.flow2.ArtworkUrlFlow
import app.flow2.WorkDetailArtworkHandler
import app.flow2.WorkDetailCommentsUpdater
import app.flow2.WorkDetailCoverLoader
import app.flow2.WorkDetailDeleteHookAction
import app.flow2.WorkDetailEventHandler
import app.flow2.WorkDetailLoadSuspend
import app.flow2.WorkDetailMapFlow
import app.storage.UserSession
import app.ui.model.CommentUiAction
import app.ui.hideKeyboard
import app.ui.isTouchInside
import app.viewmodel.ArtworkCommentViewModel

import app.analytics.AnalyticsHelper

import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.app.entity.ImageAuthor
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import com.pelnoren.bkfire.club.framework.monitor.softkey.SoftKeyBoardPopupWindowMonitor

import keyboard.SoftKeyListener

import java.io.Serializable

class WorkDetailActivity :
    BaseDataBindingActivity<WorkDetailBinding>(R.layout.activity_work_detail) {

    /**
     * Stays 0 when the intent carried no id; together with a null artwork, that closes the screen
     * in initWithBundle.
     */
    var artworkId: Long = 0
    private var artwork: Artwork? = null
    /**
     * Set by the keyboard listener whenever the reported height exceeds 100; read only by
     * dispatchTouchEvent.
     */
    private var keyboardVisible = false

    val viewModel by viewModels<ArtworkCommentViewModel>()
    /**
     * One instance is shared by the header binding and the main binding.
     */
    private val authorClickHandler = AuthorClickHandler()

    /**
     * Both are assigned in initWithBundle and are lateinit, so reading them before that throws.
     */
    lateinit var mHeaderBinding: ItemWorkDetailHeaderBinding
    lateinit var mContentAdapter: ProviderLoadMoreAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Last menu opened, kept so that a tap while it is showing does not open a second one.
     */
    private var mCommentPopDialog: WorkCommentMenuDialog? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        // A tap outside the comment input while the keyboard is up only closes the keyboard
        if (keyboardVisible && ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // Touches inside rootLayout pass through as usual, even with the keyboard up.
            if (!binding.rootLayout.isTouchInside(ev)) {
                // With no draft text, the input is cleared and comments are reloaded as well; with
                // a draft, the text is kept and only the keyboard closes.
                if (binding.mCommentText.isNullOrBlank()) {
                    binding.searchInput.setText("")
                    binding.searchInput.hideKeyboard()
                    viewModel.intents.handle(CommentUiAction.LoadCommentsAction)
                } else {
                    binding.searchInput.hideKeyboard()
                }
                // Returning false without calling super consumes the ACTION_DOWN, so the tapped
                // view never gets it.
                return false
            }
        }
        return super.dispatchTouchEvent(ev)

    }

    override fun initData() {
        // Either value may be missing here: artwork can be null and artworkId 0.
        viewModel.intents.handle(CommentUiAction.InitWorkInfoAction(artwork, artworkId))
    }

    override fun initViews() {
        viewModel.registerCommonEvent(this)
        // The full state goes to WorkDetailLoadSuspend, two derived flows feed the cover loader
        // and the comment updater, and eventFlow is collected by WorkDetailEventHandler.
        observeActivityFlow(viewModel.stateFlow, WorkDetailLoadSuspend(this))
        observeActivityFlow(ArtworkUrlFlow(viewModel.stateFlow)) { WorkDetailCoverLoader(this, it).load() }
        observeActivityFlow(WorkDetailMapFlow(viewModel.stateFlow)) { WorkDetailCommentsUpdater(this, it).update() }
        collectActivityFlow(viewModel.eventFlow, WorkDetailEventHandler(this)::invoke)
        // Subscriptions are tied to this activity; the event names must match the strings the
        // publishers post.
        FlowBus.subscribe("event_artwork_item_like_state_change", this, WorkDetailArtworkHandler())
        FlowBus.subscribe("event_artwork_item_report_success", this, WorkDetailDeleteHookAction())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initWithBundle(bundle: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this,R.color.color_2b2b39)
        window.navigationBarColor = ContextCompat.getColor(this,R.color.color_383845)

        // IntentCompat picks the typed parcel lookup on newer platforms and the untyped one on
        // older ones.
        artwork = IntentCompat.getParcelableExtra(intent, "params_artwork", Artwork::class.java)
        artworkId = intent.getLongExtra("params_artwork_id", 0)
        // With neither a parcelled artwork nor a non-zero id there is nothing to show, so the
        // screen closes before any view setup.
        if (artworkId == 0L && artwork == null) {
            finish()
            return
        }

        // The header is added to the adapter below, so it scrolls with the comments.
        mHeaderBinding = ItemWorkDetailHeaderBinding.inflate(layoutInflater).apply {
            setPresenter(authorClickHandler)
        }


        // Dispatches taps on child views of a comment row by view id: the avatar opens the
        // commenter's profile when user info exists, reply sends a reply intent with false, and
        // the load-more row asks for more child comments.
        val childViewClick: (View, CommentItem, Int) -> Unit = { view, model, pos ->
            when (view.id) {
                R.id.iv_photo_frame -> {
                    val userInfo = model.comment?.userInfo
                    if (userInfo != null) {
                        AuthorDetailsActivity.start(this@WorkDetailActivity, userInfo)
                    }
                }

                R.id.tv_replay -> {
                    viewModel.intents.handle(
                        CommentUiAction.ClickCommentReplayAction(
                            model,
                            false
                        )
                    )
                    // Offset 0 puts the row at pos at the top edge of the list.
                    mLayoutManager.scrollToPositionWithOffset(pos, 0)
                    binding.searchInput.setText("")
                }

                R.id.ll_load_more_root -> {
                    viewModel.intents.handle(CommentUiAction.LoadMoreChildCommentAction(model))
                }
            }
        }
        // A tap on a whole row opens the comment menu; params_delete is true only when the
        // comment's userId equals the session user id, e.g. 42 and 42.
        val itemClick: (View, CommentItem, Int) -> Unit = { _, model, _ ->
            if (mCommentPopDialog?.dialog == null || mCommentPopDialog?.dialog?.isShowing != true) {
                val isSelf = model.comment?.userId == UserSession.userId()
                val bundle = Bundle()
                bundle.putBoolean("params_delete", isSelf)
                val menuDialog = WorkCommentMenuDialog()
                menuDialog.arguments = bundle
                // Each callback gets the comment, this activity and the menu itself.
                menuDialog.onEditCallback = WorkDetailDispatchAction(model, this@WorkDetailActivity, menuDialog)
                menuDialog.onReportCallback = WorkCommentCopyAction(model, this@WorkDetailActivity, menuDialog)
                menuDialog.onReplyCallback = ShowCommentKeyboardAction(model, this@WorkDetailActivity, menuDialog)
                mCommentPopDialog = menuDialog
                menuDialog.showDialogSafely(supportFragmentManager, "WorkCommentMenuDialog")
            }
        }
        // One adapter renders parent comments, child comments and load-more rows through three
        // providers that share the same click handlers.
        mContentAdapter = ProviderLoadMoreAdapter().apply {
            setDiffCallback(WorkCommentDiffCallback())
            addItemProvider(WorkCommentParentProvider(itemClick, childViewClick))
            addItemProvider(CommentChildProvider(itemClick, childViewClick))
            addItemProvider(LoadMoreProvider(itemClick, childViewClick))
            // Keeps the artwork header visible while the comment list is empty.
            headerWithEmptyEnable = true
            addHeaderView(mHeaderBinding.root)
            loadMoreModule.apply {
                isAutoLoadMore = true
                isEnableLoadMore = true
                // No automatic load-more while the rows do not fill the screen.
                isEnableLoadMoreIfNotFullPage = false
                // Reaching the end of the list sends ClearCommentsAction to the view model.
                setOnLoadMoreListener {
                    viewModel.intents.handle(CommentUiAction.ClearCommentsAction)
                }
            }

        }

        binding.imageList.apply {
            adapter = mContentAdapter
            // Kept in a field so the reply handler can scroll to a row.
            mLayoutManager = LinearLayoutManager(this@WorkDetailActivity, LinearLayoutManager.VERTICAL, false)
            layoutManager = mLayoutManager
        }

        binding.setListener(authorClickHandler)
        // The monitor is bound to the activity lifecycle. The divider height follows the keyboard
        // height, and a height over 100 counts as visible; e.g. 0 when closed gives a zero-height
        // divider and keyboardVisible false.
        SoftKeyBoardPopupWindowMonitor(this).apply {
            registerSoftKeyListener(lifecycle, object : SoftKeyListener {
                override fun onKeyboardHeightChanged(keyHeight: Int) {
                    val layoutParams = binding.divider.layoutParams
                    layoutParams.height = keyHeight
                    binding.divider.layoutParams = layoutParams
                    keyboardVisible = keyHeight > 100
                }
            })
        }.show()
    }

    /**
     * Click presenter bound into both the header and the main binding.
     */
    inner class AuthorClickHandler {
        @JvmField
        val activity: WorkDetailActivity = this@WorkDetailActivity

        /**
         * A null author does nothing; otherwise it opens the author's profile and logs a tracking
         * event with the author id as text.
         */
        fun onAuthorClick(author: ImageAuthor?) {
            if (author == null) {
                return
            }
            AuthorDetailsActivity.start(this@WorkDetailActivity, author)
            AnalyticsHelper.trackEvent("casepicture_creator", mapOf("userid" to author.id.toString()))
        }
    }

    /**
     * start puts a null Serializable under the id key, so getLongExtra reads the default 0; the
     * screen then depends on artwork being non-null, or it finishes at once.
     */
    companion object WorkDetailNavigator {
        fun start(context: Context, artwork: Artwork?) {
            Intent(context, WorkDetailActivity::class.java)
                .putExtra("params_artwork", artwork)
                .putExtra("params_artwork_id", null as Serializable?)
                .let(context::startActivity)
        }
    }
}
