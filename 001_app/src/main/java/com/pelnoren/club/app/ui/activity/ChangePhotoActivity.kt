/*
 * Shows the image whose Uri comes from the launching intent and closes the screen on either of two
 * paths. The layout calls the bound FinishCallback, and initObserver forwards the view model's
 * UiEvent.Finish to that same callback, so both paths end in finish(). onLoadingChanged mirrors
 * the loading state into a dialog.
 */
package com.pelnoren.club.app.ui.activity

import android.net.Uri
import android.os.Bundle
import coil.load
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.ui.viewmodel.ChangePhotoViewModel
import com.pelnoren.club.base.core.base.ui.vbvm.BaseVbVmActivity
import databinding.ChangePhotoBinding
import event.UiEvent
import loading.LoadingDialogHelper
import utils.get
import utils.observe

class ChangePhotoActivity : BaseVbVmActivity<ChangePhotoBinding, ChangePhotoViewModel>(R.layout.activity_change_photo) {

    var imageUri: Uri? = null

    private val loadingHelper: LoadingDialogHelper = LoadingDialogHelper()

    /**
     * Handed to the layout binding, so background() is what layout-bound actions call to close the
     * screen.
     */
    inner class FinishCallback {
        fun background() {
            finish()
        }
    }

    val finishCallback: FinishCallback = FinishCallback()

    override fun initObserver(arguments: Bundle?) {
        super.initObserver(arguments)
        observe {
            viewModel.uiEventFlow.collect { event ->
                if (event == UiEvent.Finish) {
                    finishCallback.background()
                }
            }
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            loadingHelper.show()
        } else {
            loadingHelper.hide()
        }
    }

    override fun initView() {
        loadingHelper.attach(manager = supportFragmentManager, lifecycleOwner = this)

        // An intent without the value leaves imageUri null, and the load below then receives null.
        imageUri = getIntent().get() as Uri?

        onBackPressedDispatcher.addCallback(this, ChangePhotoBackCallback(ctx = this))

        binding.apply {
            setCallback(finishCallback)

            // Hardware bitmaps are turned off so the loaded bitmap stays usable for software
            // drawing and pixel reads.
            cropView.load(imageUri) {
                allowHardware(false)
            }
        }
    }

}
