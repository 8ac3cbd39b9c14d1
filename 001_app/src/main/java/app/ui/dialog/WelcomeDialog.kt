/*
 * Offers a recommended product in a non-cancelable dialog. onAttach reads the RecommendProduct
 * from the arguments, and onViewsReady passes it to WelcomeViewModel as InitProductInfo when one
 * is present. onViewBound wires uiState to WelcomeInitObserver, uiEffect to WelcomeRewardObserver
 * and "event_purchase" bus events to WelcomeDialogPurchaseHandler. WelcomeClickHandler either logs
 * and closes, or starts GetCoinsClickCoroutine with the product id.
 */
package app.ui.dialog

import android.content.Context
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsHelper
import app.binding2.BindingHostFragment
import app.databinding.RecommendProductBinding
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
    /**
     * A plain Java field that stays null when the bundle has no "params_product".
     */
    @JvmField
    var recommendProduct: RecommendProduct? = null


    override fun onViewsReady() {
        recommendProduct?.let {
            viewModel.getIntentFlow().handle(ProductAction.InitProductInfo(it))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // BundleCompat uses the typed getParcelable on newer platform versions and the older call
        // below them.
        recommendProduct = arguments?.let {
            BundleCompat.getParcelable(it, "params_product", RecommendProduct::class.java)
        }
    }

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)
        val initObserver = WelcomeInitObserver(this)
        observeFragmentFlow(viewModel.uiState.value) { initObserver(it) }
        val rewardObserver = WelcomeRewardObserver(this)
        collectFragmentFlow(viewModel.uiEffect.value) { rewardObserver.onEvent(it) }
        // Bound to viewLifecycleOwner rather than the fragment itself, so the subscription follows
        // the view's lifecycle.
        FlowBus.subscribe("event_purchase", this.viewLifecycleOwner, WelcomeDialogPurchaseHandler(this))
    }

    /**
     * Scoped to this fragment, so state lives as long as the dialog instance does, not the
     * activity.
     */
    val viewModel: WelcomeViewModel by viewModels()

    inner class WelcomeClickHandler {
        fun close() {
            val id = recommendProduct?.productInfo?.productId
            // The close event is logged only for a non-blank productId.
            if (!id.isNullOrBlank()) {
                AnalyticsHelper.trackEvent("event_nopurcahse_close", mapOf("pay_type" to id))
            }
            dismiss()
        }

        fun getCoins() {
            // Without a productId the billing error is shown. The coroutine runs in
            // lifecycleScope and is cancelled with the dialog.
            val id = viewModel.stateFlow.value.recommendProduct?.productInfo?.productId
            if (id.isNullOrBlank()) {
                showToast(R.string.billing_call_error, 0)
                return
            }
            lifecycleScope.launch {
                GetCoinsClickCoroutine(this@WelcomeDialog, id).run()
            }
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        (dialog?.window)?.setLightStatusBar(true)
        isCancelable = false
        binding.setClickListener(WelcomeClickHandler())

        // The outline is computed from the view's current size. For example, a 300×120 px title
        // gives the rect 0,0,300,120 with 16dp corners converted to pixels.
        binding.titleText.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val width = view.width
                val height = view.height
                val cornerRadius = requireContext().dpToPx(16f)
                outline.setRoundRect(0, 0, width, height, cornerRadius.toFloat())
            }
        }
        // Without this the outline only shapes the shadow and doesn't clip the content.
        binding.titleText.clipToOutline = true

        val id = recommendProduct?.productInfo?.productId
        // Uses the same non-blank rule as the close event, so every logged close has a matching
        // logged show.
        if (id != null && id.isNotBlank()) {
            AnalyticsHelper.trackEvent("event_nopurcahse", mapOf("pay_type" to id))
        }

        val container = binding.container
        // Plays the background PAG animation inside the binding's container view.
        PagViewHelper.playPagInContainer(requireContext(), container, "pag/welcome_dialog_bg.pag", 0)
    }
}
