/*
 * Runs a bot chat screen: it feeds slices of ChatViewModel's state into list adapters and observer
 * objects, and turns user input back into ChatBotUiAction intents. initViews builds the message
 * list, suggestion panel, sink list, idle monitor, keyboard listener and input watcher, and
 * onViewReady subscribes to the view model's flows and three FlowBus topics. onLoad sends the
 * opening intents. Five flags (keyboard, input text, idle, input enabled, suggest panel open) are
 * shared state, and every change goes out as one BotAnimStateUiIntent through notifyStateChanged.
 * The suggest panel and sink list share one overlay, whose tap action is set by showOverlay and
 * cleared by hideOverlay.
 */
package app.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsHelper
import app.binding2.BindingPageFragment
import app.databinding.EditProfileBinding
import app.imageutils.PagAnimationPlayer
import app.imageutils.PagStartAction
import app.imageutils.PagStep3Action
import app.imageutils.PagStep6Action
import app.imageutils.PagStep7Action
import app.imageutils.PagStep8Action
import app.imageutils.PagViewHelper
import app.imageutils.PlayIntroAction
import app.imageutils.PlayIntroAnimation
import keyboard.KeyboardAwareHost
import keyboard.SoftKeyListener
import app.lifecycle2.DebouncedClickListener
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.hide
import app.lifecycle2.observeFragmentFlow
import app.lifecycle2.setDebouncedClick
import app.util.showDialogAllowingStateLoss
import app.lifecycle2.show
import app.storage.AppConfig2
import app.storage.UserSession
import app.ui.adapter.ChatBotSinkAdapter
import app.ui.adapter.ChatDetailAdapter
import app.ui.adapter.ChatSuggestionAdapter
import app.ui.adapter.SuggestionAdapter
import app.ui.dialog.SubscribeDialog
import app.ui.model.ChatBotUiAction
import app.model.SinkListItemModel
import app.model.SuggestionModel
import app.util.fragmentDpToPx
import app.viewmodel.ChatViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.layoutmanager.CenterLinearLayoutManager
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import com.pelnoren.bkfire.club.framework.monitor.PageMonitor
import util.ClipboardUtils

/**
 * Adapters, the layout manager and the idle monitor are lateinit and assigned in initViews, so
 * anything that reads them needs initViews to have run first.
 */
class ChatRoomFragment : BindingPageFragment<EditProfileBinding>(R.layout.fragment_chat_room) {

    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes but not
     * the fragment.
     */
    val viewModel: ChatViewModel by viewModels()
    /**
     * Fixed room id passed with every message intent and with shareChat.
     */
    val roomId = 1L
    /**
     * Installed as the overlay action when the suggest panel opens, so a tap on the overlay closes
     * the panel.
     */
    private val suggestPanelShowAction = DebouncedClickListener { closeSuggestPanel() }
    private val suggestPanelHideAction = DebouncedClickListener { closeSuggestPanel() }
    /**
     * Bound into the layout and also used by the back-press callback, so back and the layout's
     * close button do the same thing.
     */
    private val clickHandler = BackPressHelper()

    lateinit var mChatMessagesAdapter: ChatDetailAdapter
    private lateinit var chatMessageLayoutManager: LinearLayoutManager
    lateinit var mTabAdapter: ChatSuggestionAdapter
    lateinit var mSuggestListAdapter: SuggestionAdapter
    lateinit var mSinkListAdapter: ChatBotSinkAdapter

    private lateinit var softKeyBoardChangeListener: SoftKeyListener

    private lateinit var pageMonitor: PageMonitor
    private lateinit var botAnimationPlayer: PagAnimationPlayer

    // 遮罩层点击时执行的操作
    private var overlayClickListener: View.OnClickListener? = null
    /**
     * Holds the last subscribe dialog so that a second tap is ignored while the dialog is still
     * added.
     */
    var extraHelper: SubscribeDialog? = null

    /**
     * These five flags are sent together by notifyStateChanged; code that changes one must call it
     * afterwards, or the view model keeps the old combination.
     */
    var isKeyboardVisible = false
    private var hasInputText = false
    private var isMonitorPaused = false
    var isInputEnabled = false
    private var isSuggestOpen = false

    override fun onViewReady() {
        viewModel.registerCommonEvent(this)

        // Every state emission is handed whole to a new ChatRoomEventHandler; the calls below each
        // observe one derived slice of the same state.
        observeFragmentFlow(viewModel.stateFlow) { ChatRoomEventHandler(this, it).handle() }

        observeFragmentFlow(
            ChatRoomListFlow(viewModel.stateFlow), ChatMessagesUpdater(this)
        )

        observeFragmentFlow(
            ChatRoomBooleanFlow(viewModel.stateFlow), ChatUpFetchToggle(this)::invoke
        )

        observeFragmentFlow(
            ChatRoomFlagFlow(viewModel.stateFlow), ChatRoomUpFetchObserver(this)
        )

        observeFragmentFlow(
            ChatItemListFlow(viewModel.stateFlow), ::updateSinkList
        )

        observeFragmentFlow(
            ChatBotSinkDetailFlow(viewModel.stateFlow)
        ) { ChatBotDetailUpdateCoroutine(it, this)() }

        observeFragmentFlow(
            MappedListFlow(viewModel.stateFlow), TabListCoroutine(this)
        )

        observeFragmentFlow(
            MappedBooleanFlow3(viewModel.stateFlow), ChatRoomVisibilityCoroutine(this)
        )

        observeFragmentFlow(
            ChatRoomCountFlow(viewModel.stateFlow), ChatRoomSinkObserver(this)::emit
        )

        // One-off events come from eventFlow rather than stateFlow.
        collectFragmentFlow(viewModel.eventFlow, ChatRoomObserver(this)::emit)

        // FlowBus subscriptions are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed.
        FlowBus.subscribe(
            "update_question_content", viewLifecycleOwner, DurationChangeHandler(this)
        )

        FlowBus.subscribe(
            "event_user_info_updated", viewLifecycleOwner, ChatMessagesUpdateObserver(this)
        )

        FlowBus.subscribe(
            "event_app_config_change", viewLifecycleOwner, ChatRoomInitHandler(this)
        )
    }

    /**
     * A player is built on the first call or when the asset path changes; otherwise the existing
     * one is reused. Each botId then plays its action only if stateBits does not already hold that
     * bot's value. Worked case: botId 3 with stateBits 8 plays PagStep7Action, with stateBits 4
     * plays nothing, and with any other value plays PagStartAction. botId 4 mirrors this: 4 gives
     * PagStep8Action, 8 gives nothing, and anything else gives PagStep6Action. Ids outside 1..5
     * start no avatar action.
     */
    internal fun updateBotAnimation(botId: Int, assetsPath: String) {
        // 创建动画工具类
        if (this::botAnimationPlayer.isInitialized) {
            if (botAnimationPlayer.path != assetsPath) {
                // The replacement player uses the same avatarContainer, so only the path decides
                // whether a new one is needed.
                botAnimationPlayer = PagAnimationPlayer(
                    requireContext(), binding.avatarContainer, assetsPath
                )
            }
        } else {
            botAnimationPlayer = PagAnimationPlayer(
                requireContext(), binding.avatarContainer, assetsPath
            )
        }
        if (botId == 1) {
            if (botAnimationPlayer.stateBits != 1) {
                botAnimationPlayer.playWhenReady(PlayIntroAnimation(botAnimationPlayer))
            }
        }
        if (botId == 2) {
            if (botAnimationPlayer.stateBits != 2) {
                botAnimationPlayer.playWhenReady(PagStep3Action(botAnimationPlayer))
            }
        }
        if (botId == 3) {
            if (botAnimationPlayer.stateBits != 4) {
                if (botAnimationPlayer.stateBits != 8) {
                    botAnimationPlayer.playWhenReady(PagStartAction(botAnimationPlayer))
                } else {
                    botAnimationPlayer.playWhenReady(PagStep7Action(botAnimationPlayer))
                }
            }
        }
        if (botId == 4) {
            if (botAnimationPlayer.stateBits != 8) {
                if (botAnimationPlayer.stateBits != 4) {
                    botAnimationPlayer.playWhenReady(PagStep6Action(botAnimationPlayer))
                } else {
                    botAnimationPlayer.playWhenReady(PagStep8Action(botAnimationPlayer))
                }
            }
        }
        if (botId == 5) {
            if (botAnimationPlayer.stateBits != 16) {
                botAnimationPlayer.playWhenReady(PlayIntroAction(botAnimationPlayer))
            }
        }
        // Only bot 2 gets the banner animation. For every other id the container's views are
        // removed before hiding, so no banner view is left behind for the next bot 2 call to stack
        // on.
        if (botId == 2) {
            binding.bannerContainer.show()
            PagViewHelper.playPagInContainer(
                requireContext(),
                binding.bannerContainer,
                "pag/bot_flinger.pag",
                0
            )
        } else {
            binding.bannerContainer.removeAllViews()
            binding.bannerContainer.hide()
        }
    }

    /**
     * The list is copied into a new mutable list, so the adapter does not share the caller's list.
     */
    private fun updateSinkList(list: List<SinkListItemModel>) {
        mSinkListAdapter.setNewInstance(list.toMutableList())
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // 初始化参数
        chatMessageLayoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL, false
        ).apply {
            // Rows fill from the bottom, so a short history sits next to the input field.
            stackFromEnd = true
        }
        // 初始化聊天记录列表
        mChatMessagesAdapter = ChatDetailAdapter().apply {
            // Loading older messages starts off; the listener below only fires once
            // isUpFetchEnable is turned on.
            upFetchModule.isUpFetching = false
            upFetchModule.isUpFetchEnable = false
            // 滑动到顶部时拉取更早的消息
            upFetchModule.setOnUpFetchListener {
                // Asks the view model for older messages of roomId when the list reaches its top.
                viewModel.getIntentFlow()
                    .handle(ChatBotUiAction.LoadMoreMessageUiAction(roomId))
            }
            // Keeps the view on the newest message when the tail of the list changes.
            // Int.MIN_VALUE is LinearLayoutManager's invalid-offset value, so the row is brought
            // into view without a fixed offset.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    super.onItemRangeChanged(positionStart, itemCount)
                    // Fires only when the single last row changed. For example, with 10 rows, a
                    // change at position 9 with count 1 scrolls to 9; a change at position 5 does
                    // not scroll.
                    if (positionStart == mChatMessagesAdapter.data.size - 1 && itemCount == 1) {
                        chatMessageLayoutManager.scrollToPositionWithOffset(
                            positionStart, Int.MIN_VALUE
                        )
                    }
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    if (positionStart == mChatMessagesAdapter.data.size - 1 && itemCount == 1) {
                        chatMessageLayoutManager.scrollToPositionWithOffset(
                            positionStart, Int.MIN_VALUE
                        )
                    }
                    // data.size already counts the new rows, so two rows appended at the end give
                    // positionStart = size - 2. For example, 10 rows grow to 12: positionStart 10
                    // and count 2 scroll to row 11.
                    if (positionStart == mChatMessagesAdapter.data.size - 2 && itemCount == 2) {
                        chatMessageLayoutManager.scrollToPositionWithOffset(
                            mChatMessagesAdapter.data.size - 1, Int.MIN_VALUE
                        )
                    }
                }
            })
            // 复制消息内容
            chatProvider.copyClickListener = copy@{ _, model ->
                if (null == model.chatRecord) {
                    // Items without a chat record have nothing to copy.
                    return@copy
                }
                // A failed record with a blank answer copies the bot_error text; otherwise the
                // answer's text is copied.
                val text = if (model.chatRecord?.isFailed() == true && model.chatRecord?.answer.isNullOrBlank()) {
                    context.getString(R.string.bot_error)
                } else {
                    model.chatRecord?.answer.toString()
                }
                // copyText reports success as a Boolean, which picks the toast.
                if (ClipboardUtils.copyText(context, text)) {
                    showToast(R.string.copied, 0)
                } else {
                    showToast(R.string.copy_failed, 0)
                }
            }
            // 点击事件
            placeholderProvider.suggestionClickListener = {
                if (!isSuggestPanelShown()) {
                    // Opening order: keyboard down, sink list closed, overlay up with the close
                    // action, then the panel shown and slid in from the top.
                    hideKeyboard()
                    hideSinkList()
                    showOverlay(suggestPanelShowAction)
                    binding.content.root.clearAnimation()
                    binding.content.root.show()
                    binding.content.clContent.startAnimation(
                        AnimationUtils.loadAnimation(
                            requireContext(), R.anim.anim_enter_top
                        ).apply {
                            setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationStart(animation: Animation?) {}

                                override fun onAnimationEnd(animation: Animation?) {}

                                override fun onAnimationRepeat(animation: Animation?) {}
                            })
                        }
                    )
                    // Set before notifying, so the view model sees the panel as open.
                    isSuggestOpen = true
                    notifyStateChanged()
                    AnalyticsHelper.trackEvent("chat_suggestopen", null)
                }
            }
        }
        // 初始化历史消息
        binding.tagList.run {
            layoutManager = chatMessageLayoutManager
            adapter = mChatMessagesAdapter
        }
        // 初始化列表 list
        mTabAdapter = ChatSuggestionAdapter().apply {
            // Tapping a tab centres it in the strip and replaces the suggestion list with a copy
            // of that tab's list.
            suggestionClickCallback = { _, suggestion, position ->
                binding.content.rvTab.smoothScrollToPosition(position)
                mSuggestListAdapter.setNewInstance(suggestion.list.toMutableList())
                AnalyticsHelper.trackEvent(
                    "chat_suggesttitle", mutableMapOf("title" to suggestion.name)
                )
            }
        }
        // 初始化列表页面
        mSuggestListAdapter = SuggestionAdapter().apply {
            setOnItemClickListener { _, view, position ->
                if (UserSession.currentUserInfo()?.isSuperVip() == true) {
                    notifyStateChanged()
                    // setText also triggers the text watcher, which updates hasInputText and
                    // notifies again.
                    binding.nicknameInput.setText(data[position])
                    binding.frameImage.performClick()
                } else {
                    // A dialog still added is not shown again; a dismissed one is not reused.
                    if (extraHelper?.isAdded != true) {
                        extraHelper = SubscribeDialog()
                        // Runs ClearFieldAction when the dialog is dismissed.
                        extraHelper!!.onDismissCallback = ClearFieldAction(this@ChatRoomFragment)
                        extraHelper!!.showDialogAllowingStateLoss(childFragmentManager, "SubscribeDialog")
                    }
                }
            }
        }
        // 初始化条形页面
        binding.content.run {
            rvTab.layoutManager = CenterLinearLayoutManager(requireContext())
            rvTab.adapter = mTabAdapter

            val itemAnimator = DefaultItemAnimator()
            rvSuggestion.itemAnimator = itemAnimator
            rvSuggestion.adapter = mSuggestListAdapter
        }
        // 初始化 sink 列表
        mSinkListAdapter = ChatBotSinkAdapter().apply {
            // Choosing a sink closes the list first, then sends the chosen sink's info to the view
            // model.
            onItemSelectedListener = {
                hideSinkList()
                viewModel.intentHandler.handle(
                    ChatBotUiAction.ChangeSinkUiIntent(requireContext(), it.sinkListInfo)
                )
            }
        }
        binding.photoList.run {
            adapter = mSinkListAdapter
            // Adds 12 dp below every sink row except the last. For example, with 5 rows, positions
            // 0 to 3 get 12 dp and position 4 gets 0.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    val adapterCount = parent.adapter?.itemCount ?: 0
                    if (position != (adapterCount - 1)) {
                        outRect.bottom = this@ChatRoomFragment.fragmentDpToPx(12f)
                    } else {
                        outRect.bottom = 0
                    }
                }
            })
        }
        // 初始化页面监听
        pageMonitor = PageMonitor(8000L, object : PageMonitor.PageListener {
            override fun onTouch() {
                isMonitorPaused = false
                notifyStateChanged()
            }

            override fun onIdle() {
                isMonitorPaused = true
                notifyStateChanged()
            }
        }).also { monitor ->
            val tag = ChatRoomFragment::class.java.simpleName
            // The monitor is tied to the lifecycle and its touch interceptor installed only when
            // its pages do not already contain this class's simple name, so it is not attached
            // twice.
            if (!monitor.pages.contains(tag)) {
                lifecycle.addObserver(monitor)
                activity?.let { monitor.installTouchInterceptor(it) }
                monitor.fragment = this
            }
        }
        // 初始化软键盘
        val hostActivity = requireActivity()
        // Only hosts implementing KeyboardAwareHost report keyboard height. Otherwise the listener
        // stays uninitialised and isKeyboardVisible never changes.
        if (hostActivity is KeyboardAwareHost) {
            softKeyBoardChangeListener = object : SoftKeyListener {
                override fun onKeyboardHeightChanged(height: Int) {
                    // Callbacks can arrive after the fragment has left, and binding must not be
                    // touched then.
                    if (!isAdded || isDetached) {
                        return
                    }
                    val keyboardHeight = if (height == 0) 0 else height
                    // The spacer takes the keyboard's height, so the content sits above the
                    // keyboard.
                    val layoutParams = binding.separatorTwo.layoutParams
                    layoutParams.height = keyboardHeight
                    binding.separatorTwo.layoutParams = layoutParams
                    // Heights under 200 count as a closed keyboard; for example, 150 counts as
                    // closed. The idle timer is restarted by clearing the handler's pending
                    // callbacks and posting timeoutTask after delayMillis.
                    if (height < 200) {
                        pageMonitor.handler.removeCallbacksAndMessages(null)
                        pageMonitor.handler.postDelayed(
                            pageMonitor.timeoutTask, pageMonitor.delayMillis
                        )
                        isMonitorPaused = false
                        isKeyboardVisible = false
                        notifyStateChanged()
                    } else {
                        // While the keyboard is open, the idle timer is cancelled, so the page
                        // does not go idle during typing.
                        pageMonitor.handler.removeCallbacksAndMessages(null)
                        isMonitorPaused = false
                        // Stopping any fling first keeps it from overriding the jump. The post
                        // waits until the resize has been laid out before scrolling to the last
                        // message.
                        binding.tagList.stopScroll()
                        binding.tagList.post {
                            binding.tagList.scrollToPosition(mChatMessagesAdapter.data.size - 1)
                        }
                        isKeyboardVisible = true
                        notifyStateChanged()
                    }
                }
            }
            // 注意：生命周期参数是 Fragment 的，并不是 activity
            hostActivity.registerSoftKeyListener(lifecycle, softKeyBoardChangeListener)
        }
        // 初始化输入框
        binding.nicknameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Only warns and does not cut the text; each further change above 500 characters
                // shows the toast again.
                if (s != null && s.length > 500) {
                    showToast(R.string.no_more_than_word, 0)
                }
                // Text made only of spaces counts as no input.
                hasInputText = !s.isNullOrBlank()
                notifyStateChanged()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // 绑定点击代理
        binding.setClickHandler(clickHandler)
        // 用户信息
        binding.setUserInfo(UserSession.currentUserInfo())
        binding.setItem(listeners)
        // The hint comes from the current app config and is null when there is none.
        binding.nicknameInput.hint = AppConfig2.currentConfig()?.inputTips
        // 点击遮罩层
        binding.statusBar.setDebouncedClick {
            overlayClickListener?.onClick(it)
        }
        // 返回处理
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    clickHandler.close()
                }
            }
        )
    }

    /**
     * Sends four startup intents in this order: message list refresh, old messages, sink setup,
     * and clearing the input.
     */
    override fun onLoad() {
        viewModel.getIntentFlow()
            .handle(ChatBotUiAction.RefreshMessageListUiAction(roomId))
        viewModel.getIntentFlow()
            .handle(ChatBotUiAction.RefreshOldMsgIntent(requireContext(), roomId))
        viewModel.getIntentFlow()
            .handle(ChatBotUiAction.InitSinkIntent(requireContext()))
        viewModel.getIntentFlow()
            .handle(ChatBotUiAction.ClearInputUiIntent)
    }

    private fun hideOverlay() {
        // Cleared at once, so taps during the 300 ms fade-out do nothing; the view stops being
        // clickable only when the fade ends.
        overlayClickListener = null
        binding.statusBar.animate().alpha(0f).setDuration(300).withEndAction {
            binding.statusBar.apply {
                isClickable = false
                isFocusable = false
                isSelected = false
            }
        }.start()
    }

    private fun showOverlay(action: DebouncedClickListener) {
        // The action is set before the fade-in, and the overlay becomes clickable as soon as the
        // animation starts.
        overlayClickListener = action
        binding.statusBar.animate().alpha(1f).setDuration(300).withStartAction {
            binding.statusBar.apply {
                isClickable = true
                isFocusable = true
                isSelected = true
            }
        }.start()
    }

    private fun hideSinkList() {
        // Runs only while the sink list is visible; it stays visible until the exit animation
        // ends.
        if (binding.actionBar.isVisible) {
            hideOverlay()
            binding.actionBar.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(), R.anim.anim_sink_list_exit
                ).apply {
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            // The badge is disabled during the exit animation and enabled again
                            // when it ends.
                            binding.badgeImage.isEnabled = false
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            binding.actionBar.clearAnimation()
                            binding.actionBar.hide()
                            binding.badgeImage.isEnabled = true
                            // After the list is hidden, the view model is told to clear messages
                            // with ClearMsgUiIntent.
                            viewModel.intentHandler.handle(ChatBotUiAction.ClearMsgUiIntent)
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }
                    })
                }
            )
        }
    }

    fun hideKeyboard() {
        // Does nothing once the fragment has no context.
        context?.apply {
            (getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager).hideSoftInputFromWindow(
                binding.nicknameInput.windowToken, 0
            )
        }
    }

    fun closeSuggestPanel() {
        // Calls made while the panel is hidden return here, so closing twice has no effect.
        if (!isSuggestPanelShown()) {
            return
        }
        hideOverlay()
        binding.content.clContent.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(), R.anim.anim_exit_top
            ).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        // The avatar cannot be tapped during the exit animation; it is enabled
                        // again when the animation ends.
                        binding.avatarContainer.isEnabled = false
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        binding.content.clContent.clearAnimation()
                        binding.content.root.hide()
                        // The open flag is cleared only after the exit animation, so
                        // isSuggestPanelShown stays true while the panel slides out.
                        isSuggestOpen = false
                        notifyStateChanged()
                        binding.avatarContainer.isEnabled = true
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
            }
        )
        // Logs the selected tab's name; with no tab selected, the string "null" is logged.
        val msg = mTabAdapter.findSelectedItem()?.chatSuggestion?.name.toString()
        AnalyticsHelper.trackEvent(
            "chat_suggestclose", mutableMapOf("title" to msg)
        )
    }

    /**
     * Sends all five flags at once, so the view model always gets a full snapshot rather than a
     * single change.
     */
    fun notifyStateChanged() {
        viewModel.intentHandler.handle(
            ChatBotUiAction.BotAnimStateUiIntent(
                isKeyboardVisible, hasInputText, isMonitorPaused, isInputEnabled, isSuggestOpen
            )
        )
    }

    /**
     * Visibility of the panel root is the source of truth: it is set visible before the enter
     * animation and hidden at the end of the exit animation.
     */
    private fun isSuggestPanelShown(): Boolean = binding.content.root.isVisible

    /** The index of the selected sink in the sink list, or -1. */
    val selectedSinkPosition: Int
        get() = mSinkListAdapter.data.indexOfFirst { it.loadState.get() == true }

    /**
     * Negative positions, such as -1 from selectedSinkPosition when no sink is loaded, are
     * ignored.
     */
    fun scrollToSink(position: Int) {
        if (position >= 0) {
            binding.photoList.scrollToPosition(position)
        }
    }

    fun shareChat() {
        // Shares the fixed roomId.
        viewModel.shareChat(requireContext(), roomId)
    }

    /** The layout's click handler (clickHandler): close, and the other buttons through fragment. */
    inner class BackPressHelper {
        val fragment: ChatRoomFragment get() = this@ChatRoomFragment

        /**
         * Logs the close event, then finishes the host activity instead of just popping this
         * fragment.
         */
        fun close() {
            AnalyticsHelper.trackEvent("chat_close", null)
            requireActivity().finish()
        }
    }
}
