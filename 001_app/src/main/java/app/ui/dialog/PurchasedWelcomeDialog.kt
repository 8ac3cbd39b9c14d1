/*
 * Welcome dialog for one RecommendProduct, which onAttach reads from the fragment arguments under
 * "params_product" before any view exists. onViewsReady sends that product to WelcomeViewModel as
 * InitProductInfo. onViewBound observes the view model's product state and effects with two
 * observers and subscribes to "event_purchase" on FlowBus for the view lifecycle. initViews wires
 * the click handler, rounds the title view's corners, and picks the background image. It also logs
 * an analytics event when the product has an id. The purchase handler reads the product id from
 * view model state, while close and not-interested read the argument product.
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
import app.context.AppContextHolder
import app.binding2.BindingHostFragment
import app.databinding.RecommendItemBinding
import app.imageutils.SkinManager
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.ui.model.ProductAction
import app.util.dpToPx
import app.viewmodel.WelcomeViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.RecommendProduct
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * @description 购买商品欢迎界面
 */
class PurchasedWelcomeDialog : BindingHostFragment<RecommendItemBinding>(R.layout.dialog_purchased_welcome) {

    companion object {
        const val DEFAULT_INDEX = 0

    }

    /**
     * Null when the arguments are missing or hold no product; then no InitProductInfo is sent and
     * no analytics are logged.
     */
    @JvmField
    var recommendProduct: RecommendProduct? = null

    val viewModel by viewModels<WelcomeViewModel>()
    private val callback = PurchasedWelcomeCallback()

    override fun getThemeResId(): Int {
        return R.style.AppDialogTheme
    }

    override fun onViewsReady() {
        recommendProduct?.let {
            viewModel.getIntentFlow().handle(ProductAction.InitProductInfo(it))
        }
    }

    override fun onViewBound() {
        viewModel.registerCommonEvent(this)

        val productObserver = PurchasedWelcomeObserver(this)
        // Only non-null recommendProduct values reach the observer, so states without a product
        // are skipped.
        observeFragmentFlow(viewModel.uiState.value.mapNotNull { it.recommendProduct }) { productObserver(it) }
        val rewardObserver = PurchasedWelcomeObserver2(this)
        // One-off effects from uiEffect go to the second observer, separate from the product
        // state.
        collectFragmentFlow(viewModel.uiEffect.value) { rewardObserver.invoke(it) }
        // 注册购买事件
        FlowBus.subscribe("event_purchase", viewLifecycleOwner, PurchaseWelcomeEventHandler(this))
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        isCancelable = false
        // 设置点击事件
        binding.setHandler(callback)

        // 设置圆角裁剪
        val viewOutlineProvider = object : ViewOutlineProvider() {
            override
            fun getOutline(view: View, outline: Outline) {
                // Uses the view's current width and height, with a 16dp radius converted to
                // pixels; clipToOutline below makes the clip take effect.
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    requireContext().dpToPx(16f).toFloat(),
                )
            }
        }
        binding.titleText.apply {
            outlineProvider = viewOutlineProvider
            clipToOutline = true
        }

        // 获取圣诞活动配置
        val christmasActivity = app.storage.AppConfig2.getChristmasActivity()
        // A missing config counts as closed, so the default drawable is used.
        val isInTimeRange = christmasActivity != null && christmasActivity.opened
        // 活动开启时加载皮肤资源中的背景图，否则加载默认背景图。
        if (isInTimeRange) {
            // The same drawable id is looked up in the skin resources, so an active skin can
            // supply its own image.
            binding.imageView.setImageDrawable(SkinManager.getSkinResources().getDrawable(R.drawable.main_vip_purchased_welcome_dialog_bg))
        } else {
            binding.imageView.setImageResource(R.drawable.main_vip_purchased_welcome_dialog_bg)
        }

        // The product id is sent as the pay_type value; a missing or blank id skips the event.
        val payType = recommendProduct?.productInfo?.productId
        if (!payType.isNullOrBlank()) {
            AnalyticsHelper.trackEvent("event_purcahse", mapOf("pay_type" to payType))
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before the view is created, so initViews and the view hooks can read the product.
        recommendProduct = arguments?.let {
            BundleCompat.getParcelable(it, "params_product", RecommendProduct::class.java)
        }
    }

    /** The layout's click handler: close, buy the product, or not interested in it. */
    inner class PurchasedWelcomeCallback {

        fun close() {
            val productId = recommendProduct?.productInfo?.productId
            // The close event is logged only for a non-blank product id; dismissal happens
            // regardless.
            if (!productId.isNullOrBlank()) {
                AnalyticsHelper.trackEvent("event_purcahse_close", mapOf("pay_type" to productId))
            }
            dismissAllowingStateLoss()
        }

        fun purchase() {
            // The product comes from the view model's state; without an id the billing error is
            // shown and the dialog stays open.
            val productId = viewModel.stateFlow.value.recommendProduct?.productInfo?.productId
            if (productId.isNullOrBlank()) {
                showToast(R.string.billing_call_error, 0)
                return
            }
            // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch { PurchaseCoinsCoroutine(this@PurchasedWelcomeDialog, productId).invoke() }
        }

        fun notInterested() {
            val productId = recommendProduct?.productInfo?.productId
            // The main screen tells the server; a blank id is not sent.
            if (!productId.isNullOrBlank()) {
                // Posted on the app-wide scope, so the post does not depend on this dialog, which
                // is dismissed right after.
                FlowBus.postLaunch(AppContextHolder.appScope, "event_user_not_interested", productId)
            }
            dismissAllowingStateLoss()
        }
    }
}
