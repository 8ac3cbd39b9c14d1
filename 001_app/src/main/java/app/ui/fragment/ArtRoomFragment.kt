package app.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding2.BindingPageFragment
import app.databinding.ArtRoomFragmentBinding
import app.databinding.HighlightMaskBinding
import app.flow2.InputFocusListener
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.storage.UserSession
import app.ui.adapter.ArtImageStyleAdapter
import app.ui.adapter.CharacterAdapter
import app.ui.adapter.ImageRatioAdapter
import app.ui.dialog.SubscribeDialog
import app.ui.model.ArtUiIntent
import app.util.fragmentDpToPx
import app.viewmodel.ArtCreateViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.app.ui.layoutmanager.CenterLinearLayoutManager
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import com.tencent.bugly.crashreport.CrashReport

/**
 * Page with three horizontal pickers (listOne characters, listTwo ratios/styles, listThree image
 * styles). State comes in from ArtCreateViewModel flows, and user actions go back as ArtUiIntent
 * values.
 */
class ArtRoomFragment : BindingPageFragment<ArtRoomFragmentBinding>(R.layout.fragment_art_room) {

    lateinit var artAdapter: ArtImageStyleAdapter
    lateinit var styleAdapter: ImageRatioAdapter
    lateinit var productAdapter: CharacterAdapter
    var nowNeedRefresh = false
    /**
     * Holds the most recent subscribe dialog shown from the ratio list. Each new show replaces it.
     */
    var dialogCallback: SubscribeDialog? = null

    val viewModel: ArtCreateViewModel by viewModels()

    val handler = ClickHandler()

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(view: View, savedInstanceState: Bundle?) {

        // This only sends RefreshUiIntent. The spinner stops when stateFlow reports INIT, FINISHED
        // or ERROR.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.intentHandle.reduce(ArtUiIntent.RefreshUiIntent)
        }

        binding.titleInput.setOnTouchListener(ParentScrollTouchListener(binding.titleInput))

        binding.titleInput.setOnFocusChangeListener(InputFocusListener(binding))

        val treeLayoutManager = CenterLinearLayoutManager(requireContext())
        binding.listThree.setLayoutManager(treeLayoutManager)
        binding.listThree.addItemDecoration(DpSpaceEdgeDecoration(fragmentDpToPx(12f)))

        artAdapter = ArtImageStyleAdapter()
        artAdapter.setOnItemClickListener { _, _, _ ->
            viewModel.intentHandle.reduce(ArtUiIntent.ChangeImageStyleUiIntent)
        }

        artAdapter.setOnItemChildClickListener { _, _, position ->
            val item = artAdapter.data[position]
            // promptAppend is split on commas without trimming, so "a, b" gives "a" and " b". If
            // ext, data or promptAppend is null, no intent is sent.
            val styleContentList = item.ext?.data?.promptAppend?.split(",")
            styleContentList?.let {
                viewModel.intentHandle.reduce(ArtUiIntent.ChangeImageStyleContentUiIntent(styleContentList))
            }
        }
        binding.listThree.setAdapter(artAdapter)

        val layoutManager = CenterLinearLayoutManager(requireContext())
        binding.listTwo.setLayoutManager(layoutManager)
        styleAdapter = ImageRatioAdapter()
        styleAdapter.setOnItemClickListener { _, _, position ->
            if (position in 0 until styleAdapter.data.size) {
                when{
                    // Super VIPs may pick any entry, and regular users only entries with
                    // isSelectWithColor. Everyone else, including a missing user, gets the
                    // subscribe dialog.
                    UserSession.getUserInfo()?.isSuperVip() == true -> {
                        viewModel.intentHandle.reduce(ArtUiIntent.SelectStyleUiIntent(position))
                    }
                    UserSession.getUserInfo()?.isRegularUser() == true &&
                            styleAdapter.data[position].isSelectWithColor ->{
                        viewModel.intentHandle.reduce(ArtUiIntent.SelectStyleUiIntent(position))
                    }
                    else -> {
                        val dialog = SubscribeDialog.newInstance()
                        dialogCallback = dialog
                        showDialogAllowingStateLoss2(
                            dialog = dialog,
                            manager = childFragmentManager,
                            tag = SubscribeDialog.TAG,
                        )
                    }
                }
            }
        }
        binding.listTwo.setAdapter(styleAdapter)

        val layoutManager2 = CenterLinearLayoutManager(requireContext())
        binding.listOne.setLayoutManager(layoutManager2)
        binding.listOne.addItemDecoration(DpSpaceEdgeDecoration(space = fragmentDpToPx(12f)))
        productAdapter = CharacterAdapter()
        productAdapter.setOnItemClickListener { _, _, position ->
            if (position in 0 until productAdapter.data.size) {
                viewModel.intentHandle.reduce(ArtUiIntent.SelectCharacterIntent(position))
            }
        }
        binding.listOne.setAdapter(productAdapter)

        binding.searchInput.setOnTouchListener(EditTextTouchListener(binding.searchInput))

        // This is bound once here. Later changes arrive through the "event_user_info_updated"
        // subscription.
        binding.userInfo = UserSession.getUserInfo()
        binding.bannerState = handler
        binding.pageParams = this
    }

    override fun onViewReady() {
        viewModel.registerCommonEvent(this)
        collectFragmentFlow(viewModel.stateFlow.mapToBooleanUiState()) { nowNeedRefresh = it }
        collectFragmentFlow(viewModel.stateFlow.toArtBatchStyleUiState()) { data ->
            artAdapter.setList(data)
        }
        // Both this flow and toImageRatioUiState call setList on styleAdapter, so whichever emits
        // last decides the list shown.
        collectFragmentFlow(viewModel.stateFlow.toArtStyleUiState()) { data ->
            styleAdapter.setList(data.first)
            styleAdapter.localPath = data.second
        }

        collectFragmentFlow(viewModel.stateFlow.toImageRatioUiState()) { data ->
            styleAdapter.setList(data)
        }

        collectFragmentFlow(viewModel.stateFlow.toArtCountUiState()) { order ->
            val count = Constants.ArtChoose.PhotoOrderNum.getRatioText(order.count)
            binding.ratioView.text = count
        }

        collectFragmentFlow(viewModel.stateFlow.toArtBatchProductionUiState()) { data ->
            //相关的ui设置
            syncBatchProductionUiState(data)
        }

        // Progress rules: with no schedule and no remainder it shows -1; with no schedule it shows
        // the remainder; otherwise schedule times 100, so a schedule of 1 shows 100.
        collectFragmentFlow(viewModel.stateFlow.toArtStateUiState()) { data ->
            if (data.schedule == null && data.remainder == null) {
                binding.process.schedule = -1
                return@collectFragmentFlow
            }
            if (data.schedule == null) {
                binding.process.schedule = data.remainder ?: -1
                return@collectFragmentFlow
            }
            val percent = (data.schedule * 100)
            binding.process.schedule = percent
        }

        collectFragmentFlow(viewModel.stateFlow.toCharacterListUiState()) { newCharacterList ->
            val characters = newCharacterList.map { CharacterBottomSheetModel(it) }
            productAdapter.setList(characters)
        }

        collectFragmentFlow(viewModel.stateFlow.toCharacterSelectUiState()) { index ->
            if (productAdapter.data.size >= index) {
                productAdapter.selectedPosition = index
                binding.listOne.scrollToPosition(index)
            }
        }

        // The guide shows only while the region 0 guide is UNREAD and a local image is present.
        // The mask is added to the activity decor view so it covers the whole window, and a tap
        // removes it.
        collectFragmentFlow(viewModel.stateFlow.toArtGuideStateUiState()) { (position, localImage) ->
            var expandPosition = position
            val unread = (ArtGuideManager.instance.getGuideState(region = 0) == GuideConstants.GuideState.UNREAD)
            if (!unread || localImage.isNullOrBlank()) return@collectFragmentFlow

            val decorView = requireActivity().window.decorView
            // From here on, this local binding shadows the fragment binding, so ratioView and
            // inputDebounce are looked up in HighlightMaskBinding.
            val binding = HighlightMaskBinding.inflate(LayoutInflater.from(requireContext()), decorView as ViewGroup, true)
            val message = when (position) {
                0 -> getString(R.string.guide_list_three)
                1 -> getString(R.string.guide_list_two)
                else -> getString(R.string.guide_list_one)
            }
            binding.guideView.setMessage(message)
            val dismissAction: () -> Unit = ArtRoomDismissAction(this, binding)
            binding.mask.setOnClickListener { dismissAction.invoke() }
            // Item 8 of the style list is highlighted with the tip above when it is bound.
            // Otherwise item 3 is highlighted with the tip below, because getViewByPosition
            // returns null for items that are not bound.
            if (position == 0) {
                var targetView = styleAdapter.getViewByPosition(8, R.id.root_image)
                targetView?.let {
                    expandPosition = GuideConstants.ExpandPosition.TOP
                } ?: kotlin.run {
                    targetView = styleAdapter.getViewByPosition(3, R.id.root_image)
                    expandPosition = GuideConstants.ExpandPosition.BOTTOM
                }
                binding.borderView.setHighlightRegion(targetView)
                binding.borderView.setHoleImageUrl(localImage)
                binding.guideView.setExpandPosition(expandPosition)
            } else if (position == 1) {
                // Measuring with UNSPECIFIED gives the wrapped size. The hole is 40dp narrower
                // than that width.
                binding.ratioView.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED,
                )
                binding.borderView.setHighlightRegion(
                    targetView = binding.ratioView,
                    w = binding.ratioView.measuredWidth - 40.dp,
                    h = binding.ratioView.measuredHeight
                )
                binding.borderView.setHoleImage(localImage, binding.ratioView.measuredWidth, binding.ratioView.measuredHeight)
                binding.guideView.setExpandPosition(GuideConstants.ExpandPosition.TOP)
            } else {
                val targetView = binding.inputDebounce
                binding.borderView.setHighlightRegion(targetView)
                binding.borderView.setCharacterGuideHoleImage(targetView.width, targetView.height)
                binding.guideView.setExpandPosition(GuideConstants.ExpandPosition.TOP_CHARACTER)
            }
        }

        // Inputs are disabled while loading. Once initialized, position only drives the refresh
        // spinner. Before that, INIT, FINISHED and ERROR request init again, and NO_LOGIN clears
        // art state and cancels tasks.
        collectFragmentFlow(viewModel.stateFlow) { state ->
            binding.titleInput.isEnabled = !state.isLoading
            binding.searchClearBtn.isEnabled = !state.isLoading
            JbLog.e("isInitialized = $isInitialized , isLoading = ${state.isLoading}")
            if (isInitialized) {
                binding.position = state.position.ordinal
                when (state.position) {
                    ArtPosition.STATE_LOADING -> binding.refreshLayout.autoRefresh()
                    ArtPosition.STATE_INIT -> binding.refreshLayout.finishRefresh()
                    ArtPosition.STATE_FINISHED -> binding.refreshLayout.finishRefresh()
                    ArtPosition.STATE_ERROR -> binding.refreshLayout.finishRefresh()
                    else -> { /*NO-OP*/
                    }
                }
                return@collectFragmentFlow
            }
            when (state.position) {
                ArtPosition.STATE_NO_LOGIN -> {
                    ArtManager.clear()
                    TaskManager.cancelTasks()
                    binding.position = ArtPosition.STATE_NO_LOGIN.ordinal
                    return@collectFragmentFlow
                }
                ArtPosition.STATE_FINISHED, ArtPosition.STATE_ERROR, ArtPosition.STATE_INIT -> {
                    viewModel.intentHandle.reduce(ArtUiIntent.InitDataUiIntent)
                    return@collectFragmentFlow
                }
                ArtPosition.STATE_LOADING -> {
                    binding.position = ArtPosition.STATE_LOADING.ordinal
                    binding.refreshLayout.autoRefresh()
                }
            }
        }

        // With no queued tasks, an order is created at once. Otherwise no order is created here,
        // and only a duplicate shows a toast.
        observeFragmentFlow(viewModel.effectHolder.receiveAsFlow) { intent ->
            //无任务，直接执行后续逻辑
            val taskList = TaskManager.getTasks()
            if (taskList.isNullOrEmpty()) {
                viewModel.intentHandle.reduce(ArtUiIntent.CreateOrderUiIntent(null))
                return@observeFragmentFlow
            }
            //有重复任务时提示
            val hasSameTask = taskList.any { task ->
                val socketPrompt = task.mRequestData?.message
                val requestPrompt = task.mRequestData?.request?.originPrompt
                val isSmallImage = taskList.any { it.smallImageId == intent.holder.imageTaskId }
                (socketPrompt == intent.ticket.startImageTask?.pp?.prompt
                        || requestPrompt == intent.ticket.startImageTask?.pp?.prompt) && isSmallImage
            }
            if (hasSameTask) {
                CustomToast.showToast(R.string.toast_has_task_can_run)
            }
        }

        FlowBus.subscribe<UserInfo>("event_user_info_updated", viewLifecycleOwner) {
            binding.setUserInfo(it)
        }

        FlowBus.subscribe<StyleModel>("event_art_style_pinned_top", viewLifecycleOwner) {
            viewModel.intentHandle.reduce(ArtUiIntent.SelectPinStyleUiIntent(it.images))
        }
    }

    override fun initData() {
        viewModel.intentHandle.reduce(ArtUiIntent.InitDataUiIntent)
    }

    /**
     * In guest mode the stub is inflated once and wired to open LoginActivity. Later resumes only
     * show it again.
     */
    override fun onResume() {
        super.onResume()
        if (GuestConfig.isGuestMode()) {
            // 访客模式
            if (binding.guideStub.isInflated) {
                binding.guideStub.getBinding()?.root?.show()
            } else {
                binding.guideStub.getViewStub()?.inflate()
                binding.guideStub.getBinding()?.root?.setOnClickListener { v ->
                    val intent = Intent(v.context, LoginActivity::class.java)
                    v.context.startActivity(intent)
                }
            }
        }
    }

    inner class ClickHandler

    /**
     * A Uri that arrives while the fragment is not added is dropped. Its attach state is reported
     * as a caught IllegalStateException.
     */
    fun handleRouter(data: Uri) {
        if (!isAdded) {
            val isAdded = isAdded
            val isDetach = isDetached
            val tip = "ArtRoomFragment handlerRouter($data) state error,isAdded = $isAdded,isDetach = $isDetach"
            CrashReport.postCatchedException(IllegalStateException(tip))
            return
        }
        viewModel.intentHandle.reduce(ArtUiIntent.HandleRouterUiIntent(data))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
