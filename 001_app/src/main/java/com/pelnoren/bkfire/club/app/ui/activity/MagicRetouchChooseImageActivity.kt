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
import dialog.SubscribeDialog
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

    inner class ChooseImageCallback

    val viewModel by viewModels<PhotoEditViewModel>()
    var drawingBoardAdapterHolder: SubscribeDialog? = null
    var adapter: CropAspectRatioAdapter? = null

    /**
     * Each observer maps the same uiState to its own slice, so every collector reacts only to the
     * part it renders.
     */
    override fun initViews() {
        viewModel.registerCommonEvent(this)
        observeActivityFlow(
            UriFlowMapper(viewModel.uiState),
            CropImageLoader(this, null)
        )

        observeActivityFlow(
            viewModel.uiState,
            MagicRetouchStateHandler(this, null)
        )

        observeActivityFlow(
            ImageRatioFlow(viewModel.uiState),
            RetouchRatioListCollector(this, null)
        )

        observeActivityFlow(
            ImageWidthFlow(viewModel.uiState),
            MagicRatioScrollCollector(this, null)
        )

        observeActivityFlow(
            ImageResultFlow(viewModel.uiState),
            MagicRetouchRealisticCollector(this, null))
    }

    /**
     * Registered as a property initializer, so it exists before the activity is started, which the
     * activity result API requires. A null result is ignored, so only a picked uri reaches the
     * view model.
     */
    val pickImageLauncher = registerForActivityResult(
        contract = DocumentPickerContract()
    ) { uri ->
        if (null != uri) {
            viewModel.postImagePick(uri);
        }
    }

    val callback = ChooseImageCallback()

    override fun initWithBundle(bundle: Bundle?) {
        window.setNavigationBarColor(
            ContextCompat.getColor(this, R.color.color_2b2b39)
        );
        binding.pickerCallback = callback;
        binding.thumbList.apply {
            layoutManager = CenterLinearLayoutManager(context);
            // Inside thumbList.apply, a bare "adapter" refers to the RecyclerView's adapter, so
            // the activity field is set through the qualified this.
            adapter = CropAspectRatioAdapter()
                .apply {
                    setOnItemClickListener { _, _, idx ->
                        viewModel.viewModelScope.launch {
                            viewModel.emitRatioItem(idx)
                        }
                    }
                }.also { this@MagicRetouchChooseImageActivity.adapter = it };
        }
    }
}
