/*
 * A bottom-sheet dialog that publishes an ArtworkPublishInfo, passed in as a Parcelable argument,
 * through ArtworkPublishViewModel. onAttach reads the info, and initViews shows an error and
 * dismisses when the info is absent. onViewBound binds the view model's scope flow into the layout
 * and dismisses on any dispatcher emission. onViewsReady sends the info to the intent handler as
 * InitPublishInfo.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding2.BindingFragment
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.state.ArtworkPublishInfo
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import androidx.core.os.BundleCompat
import app.databinding.SettingItemBinding
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.ui.model.PublishUiAction
import app.viewmodel.ArtworkPublishViewModel

class ArtworkPublishDialog : BindingFragment<SettingItemBinding>(R.layout.dialog_artwork_publish) {

    val viewModel: ArtworkPublishViewModel by viewModels()

    /**
     * Filled in onAttach, which runs before initViews and onViewsReady read it.
     */
    private var publishInfo: ArtworkPublishInfo? = null

    private val listener = ArtworkPublishListener()

    override fun getThemeResId() = R.style.AppBottomSheetDialogTheme

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        if (publishInfo == null) {
            showMessageRes(R.string.error, 0)
            dismissAllowingStateLoss()
        }
        binding.setItem(listener)
    }

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)
        observeFragmentFlow(viewModel.scope.value) {
            binding.setViewModel(it)
        }
        // Every value from the dispatcher closes the dialog, and the value itself is ignored.
        collectFragmentFlow(viewModel.dispatcher.value) {
            dismissAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // BundleCompat reads the Parcelable with the given class in a way that works across
            // Android versions.
            publishInfo = BundleCompat.getParcelable(it, PARAMS_PUBLISH_INFO, ArtworkPublishInfo::class.java)
        }
    }

    override fun onViewsReady() {
        publishInfo?.let {
            viewModel.intentHandler.value.handle(PublishUiAction.InitPublishInfo(it))
        }
    }

    inner class ArtworkPublishListener {
        @JvmField
        val dialog: ArtworkPublishDialog = this@ArtworkPublishDialog
    }

    companion object {
        private const val PARAMS_PUBLISH_INFO = "publish_info"
    }
}
