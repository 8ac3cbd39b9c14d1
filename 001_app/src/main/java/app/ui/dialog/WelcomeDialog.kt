package app.ui.dialog

import android.content.Context
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.activity.result.c_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding2.BindingHostFragment
import app.databinding.RecommendProductBinding
import app.imageutils.BundleUtils
import app.imageutils.PagViewHelper
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.lifecycle2.setLightStatusBar
import app.ui.model.ProductAction
import app.util.dpToPx
import app.viewmodel.WelcomeViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.RecommendProduct
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import kotlinx.coroutines.launch

class WelcomeDialog : BindingHostFragment<RecommendProductBinding>(R.layout.dialog_welcome) {

    override fun getThemeResId(): Int = R.style.AppDialogTheme
    private var recommendProduct: RecommendProduct? = null


    override fun onViewsReady() {
        recommendProduct?.let {
            viewModel.events.channel.post(ProductAction.InitProductInfo(it))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach so the product is set before onViewsReady. Without arguments it stays
        // null, and no product info is posted.
        recommendProduct = arguments?.let {
            BundleUtils.getParcelable(it, "params_product", RecommendProduct::class.java)
        }
    }

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)
        observeFragmentFlow(viewModel.uiStateLazy.value, WelcomeInitObserver(this))
        collectFragmentFlow(viewModel.uiEffectLazy.value, WelcomeRewardObserver(this))
        // Tied to viewLifecycleOwner, so the subscription ends when the dialog's view is
        // destroyed.
        FlowBus.subscribe("event_purchase", this.viewLifecycleOwner, WelcomeDialogPurchaseHandler(this))
    }

    private val viewModel: WelcomeViewModel by viewModels()

    inner class WelcomeClickHandler {
        fun close() {
            dismiss()
        }

        fun getCoins() {
            // Does nothing without a productId. The coroutine runs in lifecycleScope and is
            // cancelled with the dialog.
            recommendProduct?.productInfo?.productId?.let {
                lifecycleScope.launch {
                    GetCoinsClickCoroutine(this@WelcomeDialog, it).run()
                }
            }
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        (dialog?.window)?.setLightStatusBar(true)
        // Back and outside taps do not dismiss the welcome dialog.
        isCancelable = false
        binding.clickListener = WelcomeClickHandler()

        binding.titleText.outlineProvider = object : ViewOutlineProvider() {
            // Uses the view's current size on each call, so the 16dp corners follow any resize.
            override fun getOutline(view: View, outline: Outline) {
                val width = view.width
                val height = view.height
                val cornerRadius = requireContext().dpToPx(16f)
                outline.setRoundRect(0, 0, width, height, cornerRadius.toFloat())
            }
        }
        // Without clipToOutline the rounded outline would not clip the drawing.
        binding.titleText.clipToOutline = true

        val id = recommendProduct?.productInfo?.productId
        // The event is logged only for a non-blank productId.
        if (id != null && id.isNotBlank()) {
            c_2.m("pay_type", id, "event_nopurcahse")
        }

        val container = binding.imgBg
        PagViewHelper.playPagInContainer(requireContext(), container, "pag/welcome_dialog_bg.pag", 0)
    }
}
