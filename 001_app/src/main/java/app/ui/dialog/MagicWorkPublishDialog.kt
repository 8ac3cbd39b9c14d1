/*
 * Shows a bottom sheet for publishing a magic work, sized around a compare image that holds two
 * pictures. onAttach reads MagicWorkPublishInfo from the arguments. initViews fits the compare
 * image into 1024 pixels, sizes the preview and the sheet's peek height, and maps the tabs to
 * compare modes. onViewsReady then sends the info and the computed size to the view model.
 * View-model state drives the binding, the preview bitmap through BitmapDrawableFlow, and
 * MagicWorkDismissObserver.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import app.binding2.BindingFragment
import androidx.core.os.BundleCompat
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.state.MagicWorkPublishInfo
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import app.databinding.SettingsFormBinding
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.ui.model.CompareMode
import app.ui.model.MagicCompareImageSize
import app.ui.model.PublishAction
import app.util.dpToPx
import app.viewmodel.MagicWorkPublishViewModel

class MagicWorkPublishDialog : BindingFragment<SettingsFormBinding>(R.layout.dialog_magicwork_publish) {

    val viewModel: MagicWorkPublishViewModel by viewModels()
    /**
     * Given to the binding as its click handler; all it exposes is this dialog.
     */
    private val emptyHolder = ClickProxy()
    /**
     * Set in initViews to 327dp in pixels. It is both the preview's longer side and the smallest
     * image height the peek height is sized for.
     */
    private var minSheetHeight = 0
    /**
     * Assigned only in initViews, after publishInfo has been found.
     */
    private lateinit var mCompareImageSize: MagicCompareImageSize

    private var publishInfo: MagicWorkPublishInfo? = null

    override val fitPeekHeightToContent: Boolean
        get() = false

    override fun getThemeResId(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            publishInfo = BundleCompat.getParcelable(it, "publish_info", MagicWorkPublishInfo::class.java)
        }
    }

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)
        collectFragmentFlow(viewModel.stateFlow) {
            binding.setSettingsItem(it)
        }
        // Only the compare bitmap of each state reaches MagicWorkImageUpdater.
        collectFragmentFlow(BitmapDrawableFlow(viewModel.stateFlow), MagicWorkImageUpdater(this))
        observeFragmentFlow(viewModel.stateProvider.value, MagicWorkDismissObserver(this))
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Without publish info no sizes can be computed, so the dialog shows an error and closes
        // before anything else is set up.
        if (publishInfo == null) {
            showMessageRes(R.string.error, 0)
            dismissAllowingStateLoss()
            return
        }
        val maxCompareSize = 1024
        val size = publishInfo!!.scale
        val imageWidth: Int
        var imageHeight: Int

        // The compare image shows both pictures side by side (landscape: stacked)
        if (size.width > size.height) {
            imageWidth = size.width
            imageHeight = size.height * 2
        } else {
            imageWidth = size.width * 2
            imageHeight = size.height
        }

        // Both sides start at the cap, and only the shorter one is scaled down. For example, a
        // 512x768 picture gives 1024x768 and keeps that size. A 768x512 picture gives 768x1024,
        // whose width scales to 768.
        var compareWidth = maxCompareSize
        var compareHeight = maxCompareSize
        var singleWidth: Int
        var singleHeight: Int

        // Fit the compare image into maxCompareSize keeping its ratio
        if (imageWidth > imageHeight) {
            imageHeight = (maxCompareSize.toFloat() / imageWidth * imageHeight).toInt()
            compareHeight = imageHeight
        } else {
            compareWidth = (maxCompareSize.toFloat() / imageHeight * imageWidth).toInt()
        }

        // Halving the doubled side gives the single-picture size: 1024x768 becomes 512x768, and
        // 768x1024 becomes 768x512, matching the inputs.
        if (size.width > size.height) {
            singleWidth = compareWidth
            singleHeight = compareHeight / 2
        } else {
            singleWidth = compareWidth / 2
            singleHeight = compareHeight
        }

        mCompareImageSize = MagicCompareImageSize(compareWidth, compareHeight, singleWidth, singleHeight)

        minSheetHeight = requireContext().dpToPx(327f)

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    // Tab 0 selects Compare and tab 1 selects Original; any other position is
                    // ignored.
                    0 -> viewModel.intentHandler.value.handle(PublishAction.SelectedPublishModel(CompareMode.Compare))
                    1 -> viewModel.intentHandler.value.handle(PublishAction.SelectedPublishModel(CompareMode.Original))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.tabs.selectTab(binding.tabs.getTabAt(DEFAULT_TAB_INDEX), true)

        // Calculate image size with max value keeps ratio
        val previewMaxSize = minSheetHeight
        var width: Int
        var height: Int
        val innerWidth = mCompareImageSize.compareWidth
        val innerHeight = mCompareImageSize.compareHeight
        // The longer side of the compare image takes previewMaxSize. With 900 px, a 1024x768 image
        // gives a 900x675 preview.
        if (innerWidth > innerHeight) {
            width = previewMaxSize
            height = (width.toFloat() / innerWidth * innerHeight).toInt()
        } else {
            height = previewMaxSize
            width = (height.toFloat() / innerHeight * innerWidth).toInt()
        }

        // Scale first image view
        binding.firstAvatar.updateLayoutParams {
            this.width = width
            this.height = height
        }

        // Adjust the height of bottom sheet
        val root = binding.root
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes can run before anything is measured, and returning early keeps the
                // listener until real heights exist.
                if (root.measuredHeight == 0) return
                val height = binding.firstAvatar.measuredHeight
                if (height == 0) return

                var peekHeight = root.measuredHeight
                // A preview shorter than minSheetHeight raises the peek height by the gap. A root
                // of 900, a preview of 250 and a minimum of 327 give 977.
                if (height < minSheetHeight) {
                    peekHeight = peekHeight - height + minSheetHeight
                }
                // The listener is removed once a peek height has been computed, so later layouts
                // leave the sheet unchanged.
                root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                (dialog as? BottomSheetDialog)?.findViewById<FrameLayout>(
                    R.id.design_bottom_sheet
                )?.let { sheet ->
                    val bottomSheet = BottomSheetBehavior.from(sheet)
                    bottomSheet.peekHeight = peekHeight
                }
            }
        })

        binding.setClickHandler(emptyHolder)
    }

    override fun onViewsReady() {
        // mCompareImageSize is assigned only when publishInfo exists, so this check also keeps
        // that lateinit field from being read unset.
        if (publishInfo != null) {
            viewModel.intentHandler.value.handle(
                PublishAction.InitPublishInfo(
                    requireContext(),
                    publishInfo!!,
                    mCompareImageSize
                )
            )
        }
    }

    inner class ClickProxy {
        val dialog: MagicWorkPublishDialog = this@MagicWorkPublishDialog
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
