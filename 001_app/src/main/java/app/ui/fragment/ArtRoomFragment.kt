package app.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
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
