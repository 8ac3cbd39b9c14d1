package com.pelnoren.bkfire.club.app.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsHelper
import app.binding2.BindingPageFragment
import app.databinding.MagicStyleChangeBinding
import app.databinding.MagicStyleChangeFragmentBinding
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.ui.adapter.MagicStyleAdapter
import app.ui.adapter.MagicWorksAdapter
import app.ui.fragment.MagicBannerUpdate
import app.ui.fragment.MagicHeaderUpdate
import app.ui.fragment.MagicStyleChangeObserver
import app.ui.fragment.MagicStyleFlow
import app.ui.fragment.MagicStyleStateHandler
import app.ui.fragment.SelectionUpdateCoroutine
import app.ui.fragment.WorkListUpdateCoroutine
import app.ui.model.GenerateUiEvent
import app.ui.model.MagicUiIntent
import app.viewmodel.MagicStyleChangeViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.MagicImageStyle
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import com.zhpan.bannerview.BannerViewPager
import kotlinx.coroutines.flow.map
import media.CameraCaptureContract
import media.DocumentPickerContract

/**
 * The content of MagicStyleChangeActivity (layout fragment_magic_style_change): the header
 * (layout_magic_style_change_header, put into fl_content) with the picked photo, the prompt and
 * the style banner; the list of example works; the generate card with the cost. A picked photo
 * goes to CropImageActivity first, whose result (file, ratio, redraw strength) is what is sent.
 */
class MagicStyleChangeFragment :
    BindingPageFragment<MagicStyleChangeFragmentBinding>(R.layout.fragment_magic_style_change) {

    companion object {
        const val REQUEST_CODE = 0
    }

    val viewModel: MagicStyleChangeViewModel by viewModels()

    lateinit var mHeaderBinding: MagicStyleChangeBinding
    val headerBinding: MagicStyleChangeBinding get() = mHeaderBinding

    lateinit var banner: BannerViewPager<MagicImageStyle>
    lateinit var mBannerAdapter: MagicStyleAdapter
    val bannerAdapter: MagicStyleAdapter get() = mBannerAdapter
    val mWorkDisplayAdapter = MagicWorksAdapter()

    /** The redraw strength the crop screen returned; 5 until then. */
    var redrawStrength = 5

    val actionHandler = ActionHandler()

    /** Camera: the photo taken is remembered and cropped. */
    val resultLauncher = registerForActivityResult(CameraCaptureContract()) { uri ->
        if (uri != null) {
            viewModel.intents.handle(MagicUiIntent.SaveUserSelectedImage(uri))
            onImageChosen(uri)
            AnalyticsHelper.trackEvent("magic_choosestyle", mapOf("choosestyle" to "camera"))
        }
    }

    /** Album: read access to the picked image is kept, the image is remembered and cropped. */
    val launcher = registerForActivityResult(DocumentPickerContract()) { uri ->
        if (uri != null) {
            try {
                requireContext().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            viewModel.intents.handle(MagicUiIntent.SaveUserSelectedImage(uri))
            onImageChosen(uri)
            AnalyticsHelper.trackEvent("magic_choosestyle", mapOf("choosestyle" to "album"))
        }
    }

    /** The crop screen's result: only an OK result with the uri, the file and the ratio is used. */
    val cropImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val uri = data?.let { IntentCompat.getParcelableExtra(it, "params_uri", Uri::class.java) }
            val path = data?.getStringExtra("params_result")
            val scale = data?.getStringExtra("params_scale")
            if (uri != null && path != null && scale != null) {
                viewModel.intents.handle(MagicUiIntent.CropImageSuccessUiIntent(uri, path, scale))
            }
            if (data != null) {
                redrawStrength = data.getIntExtra("params_redraw_strength", 5)
            }
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        viewModel.registerCommonEvent(this)

        val container = view.findViewById<FrameLayout>(R.id.fl_content)
        mHeaderBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_magic_style_change_header, container, true)
        mHeaderBinding.setHandler(actionHandler)
        binding.setFragmentCallback(actionHandler)
        binding.styleList.adapter = mWorkDisplayAdapter

        // A tap on a style page selects that style.
        mBannerAdapter = MagicStyleAdapter(viewLifecycleOwner)
        banner = mHeaderBinding.getRoot().findViewById(R.id.banner)
        banner.setAdapter(mBannerAdapter)
            .setLifecycleRegistry(viewLifecycleOwner.lifecycle)
            .setOnPageClickListener { _, position ->
                viewModel.intents.handle(MagicUiIntent.SelectedStyleUiIntent(position))
            }
            .create()

        collectFragmentFlow(viewModel.effectFlow) { MagicStyleStateHandler(this).handle(it) }
        observeFragmentFlow(viewModel.stateFlow) { MagicHeaderUpdate(this).update(it) }
        observeFragmentFlow(MagicStyleFlow(viewModel.stateFlow)) { MagicBannerUpdate(this).update(it) }
        observeFragmentFlow(viewModel.stateFlow.map { it.styleState.selectedPosition }) {
            SelectionUpdateCoroutine(this).update(it)
        }
        observeFragmentFlow(viewModel.stateFlow.map { it.workDisplayList }) {
            WorkListUpdateCoroutine(this).update(it)
        }
        FlowBus.subscribe("event_user_info_updated", viewLifecycleOwner, MagicStyleChangeObserver(this))
    }

    /** Loads the magic config (ratios, styles, prices) when the page is first shown. */
    override fun onLoad() {
        viewModel.intents.handle(MagicUiIntent.ExitUiIntent)
    }

    /** A chosen photo (camera, album or a listed one) goes to the crop screen. */
    fun onImageChosen(uri: Uri) {
        MagicStyleStateHandler(this).handle(GenerateUiEvent.StartCropImageUiEvent(uri))
    }

    /** The bindings' click handler: [frag] and [fragment] are this page. */
    inner class ActionHandler {
        val frag: MagicStyleChangeFragment get() = this@MagicStyleChangeFragment
        val fragment: MagicStyleChangeFragment get() = this@MagicStyleChangeFragment
    }
}
