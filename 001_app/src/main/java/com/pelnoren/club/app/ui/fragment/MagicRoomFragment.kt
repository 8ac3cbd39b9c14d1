/*
 * Hosts a screen where the user picks a style from a banner, supplies an image by picking or
 * taking a photo, and has it cropped. The cropped image and style choices go to MagicRoomViewModel
 * as intents. Its state flow drives the loading dialog, the works list, the banner pages and the
 * header's selected style. The header is inflated separately, wired to the banner and input, then
 * inserted as the header row of the works list. Scroll and soft-keyboard listeners adjust the
 * banner animation and shift the list so the input stays visible.
 */
package com.pelnoren.club.app.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.entity.ImageRatio
import com.pelnoren.club.app.entity.MagicImageStyle
import com.pelnoren.club.app.ui.activity.CropImageActivity
import com.pelnoren.club.app.ui.activity.MainActivity
import com.pelnoren.club.app.ui.viewmodel.MagicRoomViewModel
import com.zhpan.bannerview.BannerViewPager
import adapter.MagicStyleBannerAdapter
import adapter.WorkDisplayAdapter
import analytics.Analytics
import base.BaseVmFragment
import contract.PickImageContract
import contract.TakePhotoContract
import coroutine.launchWithLifecycle
import databinding.FragmentMagicRoomBinding
import databinding.LayoutMagicRoomHeaderBinding
import event.AppEventBus
import ext.hideKeyboard
import ext.visibleRatio
import keyboard.SoftKeyboardHost
import keyboard.SoftKeyboardListener
import listener.MagicRoomHeaderListener
import loading.LoadingDialogHelper
import state.MagicRoomIntent
import app.storage.UserSession
import util.dp2px
import widget.EditTextTouchListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class MagicRoomFragment : BaseVmFragment<FragmentMagicRoomBinding, MagicRoomViewModel>(R.layout.fragment_magic_room) {

    /**
     * A null result means no image was chosen, so nothing happens; otherwise the image goes on to
     * cropping.
     */
    val _pickImageLauncher = registerForActivityResult(PickImageContract()) { uri: Uri? ->

        uri ?: return@registerForActivityResult
        launchCrop(uri)
    }

    /**
     * Uri.EMPTY is how this contract signals that no photo was taken, so only a real Uri reaches
     * launchCrop.
     */
    val _takePhotoLauncher = registerForActivityResult(TakePhotoContract()) { uri ->

        if (uri == Uri.EMPTY) {
            return@registerForActivityResult
        }

        launchCrop(uri)
    }

    /**
     * Only a RESULT_OK result that carries a data Uri reaches the view model as SetImage;
     * cancelled or empty results are dropped.
     */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        if (result.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }

        val croppedUri = result.data?.data ?: return@registerForActivityResult

        viewModel.sendUiIntent(MagicRoomIntent.SetImage(croppedUri))
    }

    val loadingHelper = LoadingDialogHelper()
    var maxSelectCount = 5
    /**
     * Assigned only when the host activity implements SoftKeyboardHost, so it stays uninitialised
     * under any other activity.
     */
    lateinit var softKeyBoardListener: SoftKeyboardListener

    /**
     * These four are assigned in initView. The collectors in initObserver read them, so initView
     * must have set them before the state flows emit.
     */
    lateinit var headerBinding: LayoutMagicRoomHeaderBinding
    lateinit var banner: BannerViewPager<MagicImageStyle>
    lateinit var bannerAdapter: MagicStyleBannerAdapter
    lateinit var workDisplayAdapter: WorkDisplayAdapter
    val headerListener = HeaderActionListener()

    /**
     * Each launchWithLifecycle block runs its own collector. The map plus distinctUntilChanged
     * pairs mean the works list, banner and header are rebound only when their own slice of state
     * changes.
     */
    override fun initObserver(savedInstanceState: Bundle?) {

        super.initObserver(savedInstanceState)

        // Every UI event from the view model is forwarded to analytics under its name and params.
        launchWithLifecycle(this) {
            viewModel.uiEventFlow.collect { event ->
                Analytics.logEvent(event.name, event.params)
            }
        }

        launchWithLifecycle(this) {
            // Collects the whole state, so the loading dialog is re-synced on every emission.
            viewModel.uiState.collectLatest { state ->
                showLoading(state.isLoading)
            }
        }

        launchWithLifecycle(this) {
            viewModel.uiState.map { it.works }.distinctUntilChanged().collectLatest { works ->
                workDisplayAdapter.setList(works)
            }
        }

        launchWithLifecycle(this) {
            viewModel.uiState.map { it.styles }.distinctUntilChanged().collectLatest { styles ->
                banner.refreshData(styles)
            }
        }

        launchWithLifecycle(this) {
            viewModel.uiState.map { it.selectedStyle }.distinctUntilChanged().collectLatest { style ->
                headerBinding.setStyle(style)
            }
        }

        // The Boolean payload is ignored; the current user info is re-read from UserSession and
        // rebound.
        AppEventBus.observe("event_user_info_updated", viewLifecycleOwner) { _: Boolean ->
            binding.setUserInfo(UserSession.getUserInfo())
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(
        view: View,
        savedInstanceState: Bundle?
    ) {

        // Attached to the child fragment manager and the view lifecycle, so show and dismiss in
        // showLoading act on this view's dialog.
        loadingHelper.attach(childFragmentManager, viewLifecycleOwner)

        binding.setVm(viewModel)
        binding.setUserInfo(UserSession.getUserInfo())
        binding.setListener(headerListener)

        // Inflated without a parent; it only enters the layout when added as the list header
        // further down.
        headerBinding = LayoutMagicRoomHeaderBinding.inflate(layoutInflater)
        bannerAdapter = MagicStyleBannerAdapter(viewLifecycleOwner)

        banner = headerBinding.root.findViewById(R.id.banner)

        banner.setAdapter(bannerAdapter)
        banner.setLifecycleRegistry(viewLifecycleOwner.lifecycle)
        banner.setInterval(500)
        banner.setOnPageClickListener({ _, _ -> }, true)
        (banner[0] as ViewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // A page change sends SelectStyle with the page index. That updates selectedStyle,
            // which the collector in initObserver pushes into the header binding.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                viewModel.sendUiIntent(MagicRoomIntent.SelectStyle(position))
            }
        })

        // Called after the adapter, lifecycle, interval and callbacks are set, so the banner is
        // built with that configuration.
        banner.create()

        headerBinding.setListener(headerListener)

        headerBinding.etInput.apply {
            setOnTouchListener(EditTextTouchListener(this))
            // Hides the keyboard for this field when it loses focus.
            setOnFocusChangeListener { focusedView, hasFocus ->
                if (!hasFocus) {
                    hideKeyboard(focusedView)
                }
            }
        }

        workDisplayAdapter = WorkDisplayAdapter()
        binding.rvWorks.apply {
            this.layoutManager = object : LinearLayoutManager(requireContext()) {}
            this.adapter = workDisplayAdapter

            // Replays the banner animation whenever the banner becomes fully visible or stops being so.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                // Starts at 1, so the first scroll is treated as coming from a fully visible
                // banner.
                private var lastRatio = 1f

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val currentRatio = visibleRatio(banner)

                    when {
                        // Fires when the banner goes from partly to fully visible, e.g. 0.6 then
                        // 1.0. It does not fire while the ratio stays at 1.
                        currentRatio >= lastRatio && lastRatio < 1f && 1f <= currentRatio -> {
                            val adapter = bannerAdapter
                            val position = adapter.selectedPosition
                            // The range check skips the call when the adapter is empty or
                            // selectedPosition lies outside it. The payload asks for a partial
                            // rebind of just that page.
                            if (position in 0 until adapter.itemCount) {
                                adapter.notifyItemChanged(position, "payload_pag_anim")
                            }
                        }
                        // The opposite transition: from fully visible to partly visible, for
                        // example from 1.0 to 0.7.
                        currentRatio <= lastRatio && currentRatio < 1f && 1f <= lastRatio -> {
                            val adapter = bannerAdapter
                            val position = adapter.selectedPosition
                            if (position in 0 until adapter.itemCount) {
                                adapter.notifyItemChanged(position, "payload_pag_anim")
                            }
                        }
                        else -> Unit
                    }
                    lastRatio = currentRatio
                }
            })
        }

        // Makes the separately inflated header the first row of the works list.
        workDisplayAdapter.addHeaderView(headerBinding.root)

        val activity = requireActivity()

        if (activity is SoftKeyboardHost) {

            // Shifts the list up so the input stays above the soft keyboard.
            softKeyBoardListener = object : SoftKeyboardListener {
                override fun onSoftKeyboardHeightChanged(height: Int) {

                    // Keyboard changes are ignored while the fragment is detached or not resumed.
                    if (!isAdded || !isResumed) {
                        return
                    }

                    // A non-zero height has the bottom navigation height removed, for example 900
                    // - 100 = 800. If the context is gone, the raw height is used.
                    val adjustedHeight = when {
                        height == 0 -> height
                        else -> context?.let { context ->
                            val tabBarHeight = context.resources.getDimensionPixelSize(R.dimen.main_bottom_nav_view_height)
                            height - tabBarHeight
                        } ?: height
                    }

                    val headerLocation = IntArray(2)

                    // Fills headerLocation with the input container's on-screen position; index 1
                    // is its top y.
                    headerBinding.inputContainer.getLocationOnScreen(headerLocation)

                    // A zero height resets the list to its untranslated position. minOf keeps the
                    // offset at or below 0, so the list only ever moves up.
                    val translationY = when (adjustedHeight) {
                        0 -> 0
                        else -> {
                            // Example: root 2000px, adjusted keyboard 800px, 8dp = 16px at density 2, so
                            // the limit is 1184. An input 100px tall at y = 1500 gives min(0, 1184
                            // - 100 - 1500) = -416.
                            val maxTranslationY = binding.root.height - adjustedHeight - dp2px(8, requireContext())
                            minOf(0, maxTranslationY - headerBinding.inputContainer.height - headerLocation[1])
                        }
                    }

                    binding.rvWorks.translationY = translationY.toFloat()
                }
            }

            // Registered with the fragment's own lifecycle rather than the view lifecycle.
            activity.addSoftKeyboardListener(
                this.lifecycle,
                softKeyBoardListener
            )
        }
    }

    override fun initData() {

        // Requests the initial load; the results arrive through the uiState collectors.
        viewModel.sendUiIntent(MagicRoomIntent.LoadData)
    }

    /**
     * Driven by the state collector in initObserver; any isLoading value other than true dismisses
     * the dialog.
     */
    override fun showLoading(isLoading: Boolean) {

        if (isLoading) {

            loadingHelper.show()
            return
        }

        loadingHelper.dismiss()
    }

    /**
     * Starts CropImageActivity, and its result comes back through cropLauncher. A null image
     * leaves out the "params_uri" extra. The selected style's ratios are copied into an ArrayList
     * because putParcelableArrayListExtra requires one.
     */
    fun launchCrop(
        image: Uri?
    ) {
        val intent = Intent(
            requireContext(),
            CropImageActivity::class.java
        )

        image?.let { source ->

            intent.putExtra(
                "params_uri",
                source
            )
        }

        // Reads the style selected at the moment of launch; a later banner change does not affect
        // an open crop screen.
        val selectedStyle = viewModel.uiState.value.selectedStyle

        val scaleRatios = arrayListOf<ImageRatio>().apply {

            addAll(selectedStyle.ratios)
        }

        intent.putParcelableArrayListExtra(
            "params_scale_list",
            scaleRatios
        )

        cropLauncher.launch(intent)
    }

    /**
     * A single instance is shared by the main binding and the header binding, so both trigger the
     * same navigation.
     */
    inner class HeaderActionListener : MagicRoomHeaderListener {

        override fun onShopClick() {

            // Dismisses the keyboard from the header input before leaving for another screen.
            headerBinding.etInput.let {

                hideKeyboard(it)
            }

            MainActivity.Launcher.start(
                requireContext(),
                R.id.shop,
                5
            )
            // Logged after the navigation call, with no params.
            Analytics.logEvent("home_topcoin", null)
        }

        override fun onAccountClick() {

            headerBinding.etInput.let {

                hideKeyboard(it)
            }

            MainActivity.Launcher.start(
                requireContext(),
                R.id.account
            )

            // Logged after the navigation call, with no params.
            Analytics.logEvent("home_topuser", null)
        }
    }

    companion object
}
