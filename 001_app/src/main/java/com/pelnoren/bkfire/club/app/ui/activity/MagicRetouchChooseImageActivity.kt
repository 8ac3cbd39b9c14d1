/*
 * Lets the user pick an image through a document picker and choose a crop aspect ratio for it,
 * with the results handled by PhotoEditViewModel. initViews hands several flows built from the
 * view model's uiState to observeActivityFlow, and each flow gets a collector that holds this
 * activity. User input goes back to the view model as ImageEditAction intents: a picked uri
 * becomes SelectImageUriAction, and a tap on the ratio list becomes SelectAspectRationItemAction
 * carrying the tapped index.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.adapter.CropAspectRatioAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.layoutmanager.CenterLinearLayoutManager
import com.pelnoren.bkfire.club.framework.base.ui.databinding.BaseDataBindingActivity
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import app.databinding.ChooseImageBinding
import app.ui.dialog.SubscribeDialog
import app.ui.model.ImageEditAction
import app.model.RetouchStyle
import com.pelnoren.bkfire.club.app.entity.ImageRatio
import app.lifecycle2.observeActivityFlow
import app.flow2.CropImageLoader
import app.flow2.ImageRatioFlow
import app.flow2.ImageResultFlow
import app.flow2.ImageWidthFlow
import app.flow2.MagicRatioScrollCollector
import app.flow2.MagicRetouchRealisticCollector
import app.flow2.MagicRetouchStateHandler
import app.flow2.RetouchRatioListCollector
import app.flow2.UriFlowMapper
import kotlinx.coroutines.launch
import media.DocumentPickerContract
import app.viewmodel.PhotoEditViewModel

class MagicRetouchChooseImageActivity :
    BaseDataBindingActivity<ChooseImageBinding>(R.layout.magic_retouch_choose_image_activity) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    inner class ChooseImageCallback {
        @JvmField
        val activity = this@MagicRetouchChooseImageActivity
    }

    val viewModel by viewModels<PhotoEditViewModel>()
    var drawingBoardAdapterHolder: SubscribeDialog? = null
    /**
     * Assigned only in initWithBundle, when the ratio list is built; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ratioAdapter: CropAspectRatioAdapter

    override fun initViews() {
        viewModel.registerCommonEvent(this)
        observeActivityFlow(
            UriFlowMapper(viewModel.uiState),
            CropImageLoader(this)::invoke
        )

        observeActivityFlow(
            viewModel.uiState,
            MagicRetouchStateHandler(this)::invoke
        )

        observeActivityFlow(
            ImageRatioFlow(viewModel.uiState),
            RetouchRatioListCollector(this, null) as suspend (List<ImageRatio>) -> Unit
        )

        observeActivityFlow(
            ImageWidthFlow(viewModel.uiState),
            MagicRatioScrollCollector(this)::collect
        )

        observeActivityFlow(
            ImageResultFlow(viewModel.uiState),
            MagicRetouchRealisticCollector(this)::collect)
    }

    /**
     * Registered as a property initializer so that registration happens while the activity is
     * being constructed, before it is started, which the Activity Result API requires.
     */
    val pickImageLauncher = registerForActivityResult(
        DocumentPickerContract()
    ) { uri ->
        if (null != uri) {
            viewModel.intents.handle(ImageEditAction.SelectImageUriAction(uri));
        }
    }

    val callback = ChooseImageCallback()

    override fun initWithBundle(bundle: Bundle?) {
        window.setNavigationBarColor(
            ContextCompat.getColor(this, R.color.color_2b2b39)
        );
        // The binding gets the callback object, which gives the layout access to this activity.
        binding.setPickerCallback(callback);
        binding.thumbList.apply {
            layoutManager = CenterLinearLayoutManager(context);
            adapter = CropAspectRatioAdapter()
                .apply {
                    setOnItemClickListener { _, _, idx ->
                        viewModel.viewModelScope.launch {
                            viewModel.intents.handle(ImageEditAction.SelectAspectRationItemAction(idx))
                        }
                    }
                }.also { this@MagicRetouchChooseImageActivity.ratioAdapter = it };
        }
    }
}
