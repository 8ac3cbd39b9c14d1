package app.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.GuideMaskBinding
import app.databinding.HighlightBinding
import app.databinding.HighlightMaskBinding
import app.databinding.MaskedImageBinding
import app.flow2.GuideClickHandler
import app.imageutils.PagViewHelper
import app.util.fragmentDpToPx
import androidx.fragment.app.viewModels
import app.binding2.BindingPageFragment
import app.databinding.ArtRoomFragmentBinding
import app.flow2.InputFocusListener
import app.lifecycle2.collectFragmentFlow
import app.ui.adapter.ArtImageStyleAdapter
import app.ui.adapter.CharacterAdapter
import app.ui.adapter.ImageRatioAdapter
import app.ui.dialog.SubscribeDialog
import app.ui.model.ArtUiIntent
import app.viewmodel.ArtCreateViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel
import com.pelnoren.bkfire.club.app.ui.activity.LoginTypeActivity
import com.pelnoren.bkfire.club.app.ui.layoutmanager.CenterLinearLayoutManager
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import com.tencent.bugly.crashreport.CrashReport

/**
 * Page with three horizontal pickers (listOne characters, listTwo ratios, listThree image
 * styles). State comes in from ArtCreateViewModel flows, and user actions go back as ArtUiIntent
 * values.
 */
class ArtRoomFragment : BindingPageFragment<ArtRoomFragmentBinding>(R.layout.fragment_art_room) {

    lateinit var mImageStyleAdapter: ArtImageStyleAdapter
    lateinit var mArtRatioAdapter: ImageRatioAdapter
    lateinit var mCharacterAdapter: CharacterAdapter
    /**
     * Set once the first init data has arrived.
     */
    var isInitialized = false
    /**
     * Holds the most recent subscribe dialog shown from the ratio list. Each new show replaces it.
     */
    var subscribeDialog: SubscribeDialog? = null

    val viewModel: ArtCreateViewModel by viewModels()

    val handler = AgreementPresenter(this)

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews(view: View, savedInstanceState: Bundle?) {

        // A pull reloads the config and the lists. The spinner follows the state's refreshing flag.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.intentHandle.handle(ArtUiIntent.InitDataUiIntent)
        }

        binding.titleInput.setOnTouchListener(ParentScrollTouchListener(binding.titleInput))

        binding.titleInput.onFocusChangeListener = InputFocusListener(binding, 2)

        val treeLayoutManager = CenterLinearLayoutManager(requireContext())
        binding.listThree.setLayoutManager(treeLayoutManager)

        mImageStyleAdapter = ArtImageStyleAdapter()
        mImageStyleAdapter.setOnItemClickListener { _, _, position ->
            val item = mImageStyleAdapter.data[position]
            ImageStyleClickHandler(this).invoke(item, position)
        }

        // The pin icon of an item pins the style to the top of the list, or unpins it.
        mImageStyleAdapter.setOnItemChildClickListener { _, _, position ->
            val item = mImageStyleAdapter.data[position]
            StyleSelectedHandler(this).invoke(item)
        }
        binding.listThree.setAdapter(mImageStyleAdapter)

        val layoutManager = CenterLinearLayoutManager(requireContext())
        binding.listTwo.setLayoutManager(layoutManager)
        mArtRatioAdapter = ImageRatioAdapter()
        // VIP ratios open the subscribe dialog for non-VIP users.
        mArtRatioAdapter.setOnItemClickListener(ArtRatioClickListener(this))
        binding.listTwo.setAdapter(mArtRatioAdapter)

        val layoutManager2 = CenterLinearLayoutManager(requireContext())
        binding.listOne.setLayoutManager(layoutManager2)
        mCharacterAdapter = CharacterAdapter()
        mCharacterAdapter.setOnItemClickListener(ArtRoomItemClickListener(this))
        binding.listOne.setAdapter(mCharacterAdapter)

        binding.searchInput.setOnTouchListener(EditTextTouchListener(binding.searchInput))

        // This is bound once here. Later changes arrive through the "event_user_info_updated"
        // subscription.
        AccountStateHandler(this).invoke(true)
        binding.setBannerState(handler)
        binding.setPageParams(listeners)
    }

    override fun onViewReady() {
        viewModel.registerCommonEvent(this)
        collectFragmentFlow(MappedBooleanFlow(viewModel.stateFlow), ArtRoomRefreshCollector(this))
        collectFragmentFlow(viewModel.stateFlow) { ArtRoomStateCollector(this).emit(it) }
        collectFragmentFlow(ArtStyleListFlow(viewModel.stateFlow), ArtRoomImageStyleUpdater(this))
        collectFragmentFlow(ArtRoomStyleFlow(viewModel.stateFlow), ArtRoomStyleObserver(this))
        collectFragmentFlow(ImageRatioFlow(viewModel.stateFlow)) { ArtRatioObserver(this).invoke(it) }
        collectFragmentFlow(ArtRoomCountFlow(viewModel.stateFlow), ArtRatioSelectCoroutine(this))
        collectFragmentFlow(ArtRoomBatchProductionFlow(viewModel.stateFlow)) { ArtRoomBatchObserver(this).invoke(it) }
        collectFragmentFlow(ArtRoomStateFlow(viewModel.stateFlow)) { ArtRoomObserver2(this).onState(it) }
        collectFragmentFlow(LoraListFlow(viewModel.stateFlow)) { CharacterListUpdateCoroutine(it, this).invoke() }
        collectFragmentFlow(IntegerFlow2(viewModel.stateFlow), CharacterSelectCoroutine(this))
        collectFragmentFlow(GuideStateFlow(viewModel.stateFlow), ArtRoomGuideCoroutine(this))
        collectFragmentFlow(viewModel.effectHolder) { ArtRoomObserver(this).emit(it) }

        FlowBus.subscribe<Boolean>("event_user_info_updated", viewLifecycleOwner) {
            AccountStateHandler(this).invoke(it)
        }

        FlowBus.subscribe<ArtImageStyleModel>("event_art_style_pinned_top", viewLifecycleOwner) {
            StyleSelectedHandler(this).invoke(it)
        }
    }

    override fun onLoad() {
        viewModel.intentHandle.handle(ArtUiIntent.InitDataUiIntent)
    }

    /**
     * In guest mode the stub is inflated once and wired to open LoginTypeActivity. Later resumes
     * only show it again.
     */
    override fun onResume() {
        super.onResume()
        if (GuestConfig.isGuestMode()) {
            // 访客模式
            if (binding.guideStub.isInflated) {
                binding.guideStub.root?.visibility = View.VISIBLE
            } else {
                binding.guideStub.viewStub?.inflate()
                binding.guideStub.root?.setOnClickListener { v ->
                    val intent = Intent(v.context, LoginTypeActivity::class.java)
                    v.context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Newbie guide, step one: highlights the image styles. A tap on them goes on to step two.
     */
    fun showGuideOne() {
        val guide = addGuide<GuideMaskBinding>(R.layout.layout_art_newbie_style)
        guide.maskView.highlight(binding.listThree, { GuideDismissListener(this, guide).onClick(guide.maskView) }, RoundRectDrawer(fragmentDpToPx(16f).toFloat()))
    }

    /**
     * Step two: highlights the prompt input. A tap on it goes on to step three.
     */
    fun showGuideTwo() {
        val guide = addGuide<HighlightBinding>(R.layout.layout_art_newbie_input)
        guide.maskView.highlight(binding.titleInput, { MultiActionClickListener(0, this, guide).onClick(guide.maskView) }, RoundRectDrawer(fragmentDpToPx(16f).toFloat()))
    }

    /**
     * Step three: highlights the ratios. A tap on them leads to the create button.
     */
    fun showGuideThree() {
        val guide = addGuide<MaskedImageBinding>(R.layout.layout_art_newbie_ratio)
        guide.maskView.highlight(binding.listTwo, { GuideClickHandler(2, this, guide).onClick(guide.maskView) }, RoundRectDrawer(fragmentDpToPx(16f).toFloat()))
    }

    /**
     * Last step: highlights the create card with a finger animation and a tip above it. A tap on
     * it removes the guide and makes the newbie guide's artwork.
     */
    fun showGuideCreate(anchorView: View) {
        val guide = addGuide<HighlightMaskBinding>(R.layout.layout_art_newbie_create)
        val radius = fragmentDpToPx(16f).toFloat()
        guide.hlMask.highlight(anchorView, ArtRoomDismissAction(this, guide), RoundRectDrawer(radius))
        // Place the tip centred above the anchor view
        val tipView: View = guide.llContent
        tipView.measure(
            View.MeasureSpec.makeMeasureSpec(fragmentDpToPx(375f), View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        (tipView.layoutParams as? ConstraintLayout.LayoutParams)?.let { tipParams ->
            // Puts the tip 10dp above the anchor's top, centred on the anchor.
            tipParams.topMargin = location[1] - tipView.measuredHeight - fragmentDpToPx(10f)
            tipParams.marginStart = anchorView.width / 2 + location[0] - tipView.measuredWidth / 2
            tipView.layoutParams = tipParams
        }
        // The finger animation starts at the anchor's top edge, flush with the left side.
        (guide.flAnim.layoutParams as? ConstraintLayout.LayoutParams)?.let { animParams ->
            animParams.topMargin = location[1]
            animParams.marginStart = 0
            guide.flAnim.layoutParams = animParams
        }
        PagViewHelper.playPagInContainer(requireContext(), guide.flAnim, "pag/artroom_guide_finger.pag", 0)
    }

    /**
     * Inflates a guide layout over the whole window (on the activity's decor view).
     */
    private fun <T : ViewDataBinding> addGuide(layoutId: Int): T {
        val decorView = requireActivity().window.decorView as ViewGroup
        val guide: T = DataBindingUtil.inflate(layoutInflater, layoutId, decorView, false)
        decorView.addView(
            guide.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return guide
    }

    /**
     * The binding's click, check and text handlers. They send the user's actions to the view
     * model of [fragment].
     */
    class AgreementPresenter(val fragment: ArtRoomFragment) {

        fun onPromptTextChange(text: String?) {
            fragment.viewModel.intentHandle.handle(ArtUiIntent.ChangePromptsAction(text))
        }

        fun onNegativePromptTextChange(text: CharSequence) {
            fragment.viewModel.intentHandle.handle(ArtUiIntent.ChangeNegativePromptsAction(text.toString()))
        }
    }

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
        viewModel.intentHandle.handle(ArtUiIntent.HandleRouterUiIntent(data))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
