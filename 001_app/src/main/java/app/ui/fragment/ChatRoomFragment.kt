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
import androidx.lifecycle.ViewModelProvider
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
import app.lifecycle2.show
import app.storage.AppConfig2
import app.storage.UserSession
import app.ui.adapter.ChatBotSinkAdapter
import app.ui.adapter.ChatDetailAdapter
import app.ui.adapter.ChatSuggestionAdapter
import app.ui.adapter.SuggestionAdapter
import app.ui.dialog.SubscribeDialog
import app.ui.model.ChatBotUiAction
import app.util.AppLinks
import app.util.fragmentDpToPx
import app.viewmodel.ChatViewModel
import app.viewmodel.MagicCreateViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ChatSuggestion
import com.pelnoren.bkfire.club.app.ui.layoutmanager.CenterLinearLayoutManager
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import com.pelnoren.bkfire.club.framework.monitor.PageMonitor

/**
 * Chat screen for the fixed room `roomId`. It drives the message list, the suggestion panel, the
 * sink list, the bot animation and the input-state flags that are sent to ChatViewModel.
 */
class ChatRoomFragment : BindingPageFragment<EditProfileBinding>(R.layout.fragment_chat_room) {

    private val viewModel: ChatViewModel by viewModels()
    /**
     * Every message refresh and older-message fetch in this screen uses this one room id.
     */
    private val roomId = 1L
    /**
     * Installed as the mask's click action when the suggestion panel opens, so a tap on the mask
     * closes the panel.
     */
    private val suggestPanelShowAction = DebouncedClickListener { closeSuggestPanel() }
    private val suggestPanelHideAction = DebouncedClickListener { closeSuggestPanel() }
    private val clickProxy = ClickProxy()

    private lateinit var chatMessagesAdapter: ChatDetailAdapter
    private lateinit var chatMessageLayoutManager: LinearLayoutManager
    private lateinit var tabAdapter: ChatSuggestionAdapter
    private lateinit var suggestListAdapter: SuggestionAdapter
    private lateinit var sinkListAdapter: ChatBotSinkAdapter

    private lateinit var softKeyBoardChangeListener: SoftKeyListener

    private lateinit var pageMonitor: PageMonitor
    private lateinit var chatBotAnimUtils: PagAnimationPlayer

    // 遮罩层点击时执行的操作
    private var overlayClickListener: View.OnClickListener? = null
    private var extraHelper: SubscribeDialog? = null

    /**
     * These five flags are only ever sent together by notifyStateChanged. Any change to one of
     * them must be followed by that call, or the view model keeps an old snapshot.
     */
    private var isKeyboardVisible = false
    private var hasInputText = false
    private var isMonitorPaused = false
    private var isInputEnabled = false
    private var isSuggestOpen = false

    /**
     * All flow and FlowBus subscriptions are tied to the view lifecycle, so they stop when the
     * view is destroyed rather than when the fragment is.
     */
    override fun onViewReady() {
        viewModel.registerCommonEvent(this)

        observeFragmentFlow(viewModel.uiStateFlow, ::handleUiEvent)

        observeFragmentFlow(
            ChatRoomListFlow(viewModel.uiStateFlow), ::updateChatListUi
        )

        observeFragmentFlow(
            ChatRoomBooleanFlow(viewModel.uiStateFlow), ::updateUpFetchToggle
        )

        observeFragmentFlow(
            ChatRoomFlagFlow(viewModel.uiStateFlow), ::updateUpFetchFlag
        )

        observeFragmentFlow(
            ChatItemListFlow(viewModel.uiStateFlow), ::updateChatListData
        )

        observeFragmentFlow(
            ChatBotSinkDetailFlow(viewModel.uiStateFlow), ::applySinkUiState
        )

        observeFragmentFlow(
            MappedListFlow(viewModel.uiStateFlow), ::applySortedSuggestions
        )

        observeFragmentFlow(
            MappedBooleanFlow3(viewModel.uiStateFlow), ::applySinkListVisible
        )

        observeFragmentFlow(
            ChatRoomCountFlow(viewModel.uiStateFlow), ::updateChatListFlag
        )

        collectFragmentFlow(viewModel.uiIntent, ::handleUiAction)

        FlowBus.subscribe(
            "update_question_content", viewLifecycleOwner, QuestionContentObserver(this)
        )

        FlowBus.subscribe(
            "event_user_info_updated", viewLifecycleOwner, ChatMessagesUpdateObserver(this)
        )

        FlowBus.subscribe(
            "event_app_config_change", viewLifecycleOwner, ChatRoomInitHandler(this)
        )
    }

    private fun handleUiEvent(event: ChatUiEvent) {
        when (event) {
            is ChatUiEvent.ShowToast -> {
                showToast(event.resId, 0)
            }

            is ChatUiEvent.HideSinkListEvent -> {
                hideSinkList()
            }

            is ChatUiEvent.CloseSuggestListEvent -> {
                closeSuggestPanel()
            }

            is ChatUiEvent.CloseKeyboardEvent -> {
                hideKeyboard()
            }

            is ChatUiEvent.ScrollToBottomEvent -> {
                // Stop any fling first, then post the scroll so it runs after pending layout.
                // Otherwise the ongoing scroll or a later layout pass can undo the jump to the
                // bottom.
                binding.tagList.stopScroll()
                binding.tagList.post(chatMessagesAdapter::scrollToBottom)
            }

            is ChatUiEvent.SetChatMessages -> {
                chatMessagesAdapter.setDiffNewList(event.items)
            }

            is ChatUiEvent.InsertChatMessage -> {
                chatMessagesAdapter.addData(event.message)
            }

            is ChatUiEvent.UpdateAvatarEvent -> {
                binding.avatarImage.setImageResource(event.resId)
            }

            is ChatUiEvent.UpdateAnimationEvent -> {
                updateBotAnimation(event.botId, event.animPath)
            }

            else -> {}
        }
    }

    /**
     * Rebuilds the player only when the asset path changes, so the same path keeps its current
     * stateBits. Each botId plays a transition only if stateBits is not already that bot's target
     * state. This stops the same animation from restarting on repeated events.
     */
    private fun updateBotAnimation(botId: Int, assetsPath: String) {
        // 创建动画工具类
        if (this::chatBotAnimUtils.isInitialized) {
            if (chatBotAnimUtils.path != assetsPath) {
                chatBotAnimUtils = PagAnimationPlayer(
                    requireContext(), binding.flBotAnim, assetsPath
                )
            }
        } else {
            chatBotAnimUtils = PagAnimationPlayer(
                requireContext(), binding.flBotAnim, assetsPath
            )
        }
        if (botId == 1) {
            if (chatBotAnimUtils.stateBits != 1) {
                chatBotAnimUtils.playWhenReady(PlayIntroAnimation(chatBotAnimUtils))
            }
        }
        if (botId == 2) {
            if (chatBotAnimUtils.stateBits != 2) {
                chatBotAnimUtils.playWhenReady(PagStep3Action(chatBotAnimUtils))
            }
        }
        // Target state is 4. Coming from state 8 it plays the step-7 transition, and from any
        // other state it plays the start action. Example: stateBits 8 gives PagStep7Action,
        // stateBits 1 gives PagStartAction, stateBits 4 plays nothing.
        if (botId == 3) {
            if (chatBotAnimUtils.stateBits != 4) {
                if (chatBotAnimUtils.stateBits != 8) {
                    chatBotAnimUtils.playWhenReady(PagStartAction(chatBotAnimUtils))
                } else {
                    chatBotAnimUtils.playWhenReady(PagStep7Action(chatBotAnimUtils))
                }
            }
        }
        // Mirror of botId 3 with target state 8. Coming from 4 it plays step 8, otherwise step 6.
        if (botId == 4) {
            if (chatBotAnimUtils.stateBits != 8) {
                if (chatBotAnimUtils.stateBits != 4) {
                    chatBotAnimUtils.playWhenReady(PagStep6Action(chatBotAnimUtils))
                } else {
                    chatBotAnimUtils.playWhenReady(PagStep8Action(chatBotAnimUtils))
                }
            }
        }
        if (botId == 5) {
            if (chatBotAnimUtils.stateBits != 16) {
                chatBotAnimUtils.playWhenReady(PlayIntroAction(chatBotAnimUtils))
            }
        }
        // The finger overlay exists only for botId 2. Every other id, including ids outside 1..5
        // that play nothing above, clears and hides it.
        if (botId == 2) {
            binding.flFingerAnim.show()
            PagViewHelper.playPagInContainer(
                requireContext(),
                binding.flFingerAnim,
                "pag/bot_flinger.pag",
                0
            )
        } else {
            binding.flFingerAnim.removeAllViews()
            binding.flFingerAnim.hide()
        }
    }

    private fun handleUiAction(action: ChatBotUiAction) {
        when (action) {
            is ChatBotUiAction.ChangeSinkUiIntent -> {
                viewModel.intentHandler.handle(action)
            }

            else -> {}
        }
    }

    private fun updateUpFetchToggle(enabled: Boolean) {
        chatMessagesAdapter.upFetchModule.isUpFetchEnable = enabled
    }

    private fun updateUpFetchFlag(isRefreshing: Boolean) {
        chatMessagesAdapter.upFetchModule.isUpFetching = isRefreshing
    }

    private fun updateChatListUi(dataList: List<ChatDataModel>) {
        chatMessagesAdapter.setDiffNewList(dataList)
    }

    private fun updateChatListData(data: ChatDataModel) {
        chatMessagesAdapter.addData(data)
    }

    private fun updateChatListFlag(flag: Boolean) {
        chatMessagesAdapter.upFetchModule.isUpFetchEnable = flag
    }

    private fun applySinkUiState(uiState: Int) {
        binding.botPreview.setUiState(uiState)
    }

    private fun applySortedSuggestions(suggestions: List<ChatSuggestion>) {
        tabAdapter.setDiffNewList(suggestions)
    }

    private fun applySinkListVisible(hint: Int?) {
        val isData = sinkListAdapter.data.isNotEmpty()
        // The sink list is shown if it already has items or if hint is above 500. A null hint
        // counts as not above the limit. Example: empty adapter with hint 501 shows it, while hint
        // 500 or null draws the blank state.
        if (isData || (hint != null && hint > 500)) {
            viewModel.intentHandler.handle(ChatBotUiAction.ShowSinkListUiIntent)
        } else {
            viewModel.intentHandler.handle(ChatBotUiAction.DrawBlankSinkUiIntent)
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // 创建 Activity 范围的 ViewModel
        ViewModelProvider(requireActivity()).get(MagicCreateViewModel::class.java)
        // 初始化参数
        chatMessageLayoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL, false
        ).apply {
            // Anchors items to the bottom so a short conversation sits next to the input instead
            // of at the top.
            stackFromEnd = true
        }
        // 初始化聊天记录列表
        chatMessagesAdapter = ChatDetailAdapter().apply {
            // Fetching older messages stays off until the flows observed in onViewReady enable it.
            upFetchModule.isUpFetching = false
            upFetchModule.isUpFetchEnable = false
            // 滑动到顶部时拉取更早的消息
            upFetchModule.setOnUpFetchListener {
                viewModel.getIntentFlow()
                    .handle(ChatBotUiAction.RefreshOldMsgIntent(requireContext(), roomId))
            }
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    super.onItemRangeChanged(positionStart, itemCount)
                    // A single change to the last item keeps the newest message in view.
                    // Int.MIN_VALUE is LinearLayoutManager's no-offset marker, so this behaves
                    // like a plain scrollToPosition.
                    if (positionStart == chatMessagesAdapter.data.size - 1 && itemCount == 1) {
                        chatMessageLayoutManager.scrollToPositionWithOffset(
                            positionStart, Int.MIN_VALUE
                        )
                    }
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    if (positionStart == chatMessagesAdapter.data.size - 1 && itemCount == 1) {
                        chatMessageLayoutManager.scrollToPositionWithOffset(
                            positionStart, Int.MIN_VALUE
                        )
                    }
                    // Two items appended together at the end. Scroll to the last one. Example:
                    // after the insert the size is 10, positionStart is 8 and itemCount is 2, so
                    // it scrolls to 9.
                    if (positionStart == chatMessagesAdapter.data.size - 2 && itemCount == 2) {
                        chatMessageLayoutManager.scrollToPositionWithOffset(
                            chatMessagesAdapter.data.size - 1, Int.MIN_VALUE
                        )
                    }
                }
            })
            // 复制消息内容
            chatProvider.setOnDoubleTapTilted { _, model ->
                if (null == model.chatRecord) {
                    return@setOnDoubleTapTilted
                }
                // A failed record with a blank answer copies the error text instead of an empty
                // answer.
                val text = if (model.chatRecord?.isFailed == true && model.chatRecord?.answer.isNullOrBlank()) {
                    context.getString(R.string.bot_error)
                } else {
                    model.chatRecord?.answer.toString()
                }
                if (AppLinks.copyToClipboard(context, text)) {
                    showToast(R.string.copied, 0)
                } else {
                    showToast(R.string.copy_failed, 0)
                }
            }
            // 点击事件
            placeholderProvider.setOnSuggestionClick {
                // Opens only when closed. The keyboard and sink list are closed first so the mask
                // serves just this panel.
                if (!isSuggestPanelShown()) {
                    hideKeyboard()
                    hideSinkList()
                    showOverlay(suggestPanelShowAction)
                    binding.content.root.clearAnimation()
                    binding.content.root.show()
                    binding.content.suggestContainer.startAnimation(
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
                    // The panel flag is set only after the panel is visible. closeSuggestPanel
                    // clears it only when its exit animation ends.
                    isSuggestOpen = true
                    notifyStateChanged()
                    AnalyticsHelper.trackEvent("chat_suggestopen", null)
                }
            }
        }
        // 初始化历史消息
        binding.tagList.run {
            layoutManager = chatMessageLayoutManager
            adapter = chatMessagesAdapter
        }
        // 初始化列表 list
        tabAdapter = ChatSuggestionAdapter().apply {
            // A tab click centres the tab and replaces the item list with a mutable copy of that
            // tab's entries.
            onSuggestionTabClick = { _, suggestion, position ->
                binding.content.secondList.smoothScrollToPosition(position)
                suggestListAdapter.setNewInstance(suggestion.list.toMutableList())
                AnalyticsHelper.trackEvent(
                    "chat_suggesttitle", mutableMapOf("title" to suggestion.name)
                )
            }
        }
        // 初始化列表页面
        suggestListAdapter = SuggestionAdapter().apply {
            setOnItemClickListener { _, view, position ->
                if (UserSession.currentUserInfo()?.isSubscriptionUser == true) {
                    notifyStateChanged()
                    binding.etInput.setText(data[position].text)
                    binding.inputButton.performClick()
                } else {
                    extraHelper = SubscribeDialog()
                    val showExtra = extraHelper!!.isAdded && extraHelper!!.isVisible
                    if (!showExtra) {
                        extraHelper!!.show(view.context) {}
                    }
                }
            }
        }
        // 初始化条形页面
        binding.content.run {
            secondList.layoutManager = CenterLinearLayoutManager(requireContext())
            secondList.adapter = tabAdapter

            val itemAnimator = DefaultItemAnimator()
            firstList.itemAnimator = itemAnimator
            firstList.adapter = suggestListAdapter
        }
        // 初始化 sink 列表
        sinkListAdapter = ChatBotSinkAdapter().apply {
            onItemSelectedListener = {
                hideSinkList()
                viewModel.intentHandler.handle(
                    ChatBotUiAction.ChangeSinkUiIntent(requireContext(), it.sinkListInfo)
                )
            }
        }
        binding.photoList.run {
            adapter = sinkListAdapter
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
                    // Adds a 12dp gap below every sink item except the last, so the list ends
                    // flush.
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
            // The monitor is attached only when this class's simple name is not in ignoredTags.
            // Otherwise idle tracking never starts here.
            if (!monitor.ignoredTags.contains(tag)) {
                lifecycle.addObserver(monitor)
                activity?.let { monitor.attachActivity(it) }
                monitor.fragment = this
            }
        }
        // 初始化软键盘
        val hostActivity = requireActivity()
        if (hostActivity is KeyboardAwareHost) {
            softKeyBoardChangeListener = object : SoftKeyListener {
                override fun onSoftKeyHeight(height: Int) {
                    // The keyboard callback can arrive after the fragment has left its activity,
                    // when the binding must not be touched.
                    if (!isAdded || isDetached) {
                        return
                    }
                    val keyboardHeight = if (height == 0) 0 else height
                    // The spacer takes the keyboard's height, keeping the input above the
                    // keyboard.
                    val layoutParams = binding.separatorTwo.layoutParams
                    layoutParams.height = keyboardHeight
                    binding.separatorTwo.layoutParams = layoutParams
                    // Heights under 200 are treated as keyboard closed. The idle timer is
                    // restarted from zero by clearing pending callbacks before posting.
                    if (height < 200) {
                        pageMonitor.handler.removeCallbacksAndMessages(null)
                        pageMonitor.handler.postDelayed(
                            pageMonitor.idleRunnable, pageMonitor.idleTimeout
                        )
                        isMonitorPaused = false
                        isKeyboardVisible = false
                        notifyStateChanged()
                    } else {
                        // While the keyboard is open the idle timer is cancelled and the list
                        // jumps to the last message once layout settles.
                        pageMonitor.handler.removeCallbacksAndMessages(null)
                        isMonitorPaused = false
                        binding.tagList.stopScroll()
                        binding.tagList.post {
                            binding.tagList.scrollToPosition(chatMessagesAdapter.data.size - 1)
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
        binding.etInput.addTextChangedListener(object : TextWatcher {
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
                // Over 500 characters only shows a warning. The text itself is not cut.
                if (s != null && s.length > 500) {
                    showToast(R.string.no_more_than_word, 0)
                }
                // Whitespace-only input counts as no text.
                hasInputText = !s.isNullOrBlank()
                notifyStateChanged()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // 绑定点击代理
        binding.handler = clickProxy
        // 用户信息
        binding.userInfo2 = UserSession.currentUserInfo()
        binding.questionSuggest = null
        binding.hint = AppConfig2.currentConfig()?.inputTips
        // 点击遮罩层
        binding.contentMask.setDebouncedClick {
            overlayClickListener?.onClick(it)
        }
        // 返回处理
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Back finishes the host activity through the same path as the close button,
                // instead of popping this fragment.
                override fun handleOnBackPressed() {
                    clickProxy.close()
                }
            }
        )
    }

    /**
     * Initial load, sent in this order: the current message list, then older messages, then sink
     * setup, then the input is cleared.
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
        overlayClickListener = null
        // The mask stops catching taps only once it has fully faded out.
        binding.contentMask.animate().alpha(0f).setDuration(300).withEndAction {
            binding.contentMask.apply {
                isClickable = false
                isFocusable = false
                isSelected = false
            }
        }.start()
    }

    private fun showOverlay(action: DebouncedClickListener) {
        overlayClickListener = action
        // By contrast, the mask catches taps as soon as the fade-in starts, so taps during the
        // animation already reach the overlay action.
        binding.contentMask.animate().alpha(1f).setDuration(300).withStartAction {
            binding.contentMask.apply {
                isClickable = true
                isFocusable = true
                isSelected = true
            }
        }.start()
    }

    private fun hideSinkList() {
        // Does nothing when the sink list is hidden. This keeps repeated calls from restarting the
        // exit animation.
        if (binding.llSinkList.isVisible) {
            hideOverlay()
            binding.llSinkList.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(), R.anim.anim_sink_list_exit
                ).apply {
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            // The badge is disabled for the length of the exit animation so it
                            // cannot reopen the list midway.
                            binding.badgeImage.isEnabled = false
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            binding.llSinkList.clearAnimation()
                            binding.llSinkList.hide()
                            binding.badgeImage.isEnabled = true
                            // The message clear is sent only after the list is actually hidden.
                            viewModel.intentHandler.handle(ChatBotUiAction.ClearMsgUiIntent)
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }
                    })
                }
            )
        }
    }

    private fun hideKeyboard() {
        context?.apply {
            (getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager).hideSoftInputFromWindow(
                binding.etInput.windowToken, 0
            )
        }
    }

    private fun closeSuggestPanel() {
        // Does nothing when the panel is closed, so it is safe to call from several places.
        if (!isSuggestPanelShown()) {
            return
        }
        hideOverlay()
        binding.content.suggestContainer.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(), R.anim.anim_exit_top
            ).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        // The bot animation view is disabled while the panel slides out and
                        // re-enabled at the end.
                        binding.flBotAnim.isEnabled = false
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        binding.content.suggestContainer.clearAnimation()
                        binding.content.root.hide()
                        isSuggestOpen = false
                        notifyStateChanged()
                        binding.flBotAnim.isEnabled = true
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
            }
        )
        // If no tab is selected the tracked title is the string "null".
        val msg = tabAdapter.findSelectedItem()?.chatSuggestion?.name.toString()
        AnalyticsHelper.trackEvent(
            "chat_suggestclose", mutableMapOf("title" to msg)
        )
    }

    /**
     * Sends the full snapshot of all five flags every time, never a single changed field.
     */
    private fun notifyStateChanged() {
        viewModel.intentHandler.handle(
            ChatBotUiAction.UpdateInputStateUiIntent(
                isKeyboardVisible, hasInputText, isMonitorPaused, isInputEnabled, isSuggestOpen
            )
        )
    }

    /**
     * Panel visibility is read from the view rather than from isSuggestOpen.
     */
    private fun isSuggestPanelShown(): Boolean = binding.content.root.isVisible

    inner class ClickProxy {
        fun close() {
            AnalyticsHelper.trackEvent("chat_close", null)
            // Closing ends the host activity, not only this fragment.
            requireActivity().finish()
        }
    }
}
