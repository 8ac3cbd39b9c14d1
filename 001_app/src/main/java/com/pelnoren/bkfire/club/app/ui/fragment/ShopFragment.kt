/*
 * Drives the shop screen: a product list in a RecyclerView whose adapter also carries data-bound
 * header and footer views, with the view model's state fed to separate observer objects. initViews
 * inflates those bindings, picks a grid or single-column layout from UserSession, and gives one
 * shared ShopActions instance to the bindings that take a click handler. onViewReady splits the
 * view model's state flow into several projections and subscribes to three FlowBus events, each
 * handled by an object built around this fragment. The lateinit bindings and the adapter are
 * assigned only in initViews, so onResume and playPurchaseAnimation both depend on it having run
 * first.
 */
package com.pelnoren.bkfire.club.app.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsHelper
import app.binding2.BindingPageFragment
import app.databinding.BaseBindingB
import app.databinding.OptionListBinding
import app.databinding.PagSummaryBinding
import app.databinding.ShopFragmentBinding
import app.databinding.ShopItemBinding
import app.databinding.ShopItemBinding2
import app.lifecycle2.collectFragmentFlow
import app.storage.UserSession
import app.ui.adapter.ShopProductMultiAdapter
import app.decoration.GridSpacingDecoration
import app.ui.dialog.SubscribeDialog
import app.ui.fragment.IntegerFlow
import app.ui.fragment.ItemClickHandler
import app.ui.fragment.MappedFlow
import app.ui.fragment.ProductSelectionHandler
import app.ui.fragment.ShopAnimationListener
import app.ui.fragment.ShopEventHandler
import app.ui.fragment.ShopFragmentObserver
import app.ui.fragment.ShopProductFlow
import app.ui.fragment.ShopProductFlow2
import app.ui.fragment.ShopProductListUpdater
import app.ui.fragment.ShopProductPriceObserver
import app.ui.fragment.ShopStateHandler
import app.ui.fragment.ShopVipInfoObserver
import app.ui.fragment.ShopVisibleHandler
import callback.ClickCallback
import app.ui.model.PurchaseUiAction
import app.util.fragmentDpToPx
import app.util.showDialogAllowingStateLoss
import app.viewmodel.ShopViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import org.libpag.PAGFile

class ShopFragment : BindingPageFragment<ShopFragmentBinding>(R.layout.fragment_shop) {

    /**
     * Scoped to this fragment through viewModels(), so the same instance survives configuration
     * changes but not removal of the fragment.
     */
    val viewModel: ShopViewModel by viewModels()

    /**
     * Assigned only in initViews; reading any of these lateinit bindings before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTopVipInfoHeaderBinding: PagSummaryBinding
    lateinit var mTopVipAdRewardHeaderBinding: ShopItemBinding2
    lateinit var mBottomPurchaseBinding: OptionListBinding
    lateinit var mBottomWatchAdBinding: ShopItemBinding
    /**
     * Inflated and added as a footer in both layouts, but unlike the other bindings it is given no
     * click handler.
     */
    private lateinit var mBottomDescBinding: BaseBindingB

    lateinit var mProductListAdapter: ShopProductMultiAdapter
    /**
     * Bound to the main looper; anything queued on it is dropped in onDestroy and again each time
     * playPurchaseAnimation starts.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Stays -1 on a fresh instance; it is written to the saved state and read back in onCreate
     * under the SOURCE key.
     */
    var source: Int = -1

    /**
     * Holds the subscribe dialog while it is showing; its dismiss callback resets it to null, so
     * the next request builds a new one.
     */
    private var subscribeDialog: SubscribeDialog? = null

    /**
     * A single instance shared as the click handler by the header, purchase-bar and watch-ad
     * bindings and by the fragment layout itself.
     */
    val purchaseListener: ShopActions = ShopActions()

    override fun onViewReady() {
        viewModel.registerCommonEvent(this)

        collectFragmentFlow(MappedFlow(viewModel.getStateFlow()), ShopFragmentObserver(this))

        collectFragmentFlow(ShopProductFlow(viewModel.getStateFlow()), ShopProductPriceObserver(this))

        collectFragmentFlow(ShopProductFlow2(viewModel.getStateFlow()), ShopProductListUpdater(this))

        val selectionHandler = ProductSelectionHandler(this)
        // Each emitted integer is passed straight to the selection handler, which is invoked as a
        // function.
        collectFragmentFlow(IntegerFlow(viewModel.getStateFlow())) { selectionHandler(it) }

        val stateHandler = ShopStateHandler(this)
        collectFragmentFlow(viewModel.eventSourceFlow) { stateHandler.handle(it) }

        // These subscriptions pass viewLifecycleOwner rather than the fragment, so they are tied
        // to the current view rather than the fragment instance.
        FlowBus.subscribe("event_user_info_updated", viewLifecycleOwner, ShopVipInfoObserver(this))

        FlowBus.subscribe("event_purchase", viewLifecycleOwner, ShopEventHandler(this))

        FlowBus.subscribe("event_refresh_shop_product", viewLifecycleOwner, ShopVisibleHandler(this))
    }


    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val userInfo = UserSession.userInfo
        // The header and footer views are inflated against recyclerView for layout parameters but
        // not attached; the adapter adds them below.
        mTopVipInfoHeaderBinding =
            PagSummaryBinding.inflate(layoutInflater, binding.recyclerView, false)
        mTopVipInfoHeaderBinding.setUserInfo(userInfo)
        mTopVipInfoHeaderBinding.setShopFragmentHandler(purchaseListener)
        val pagView = mTopVipInfoHeaderBinding.pagVipCrown.apply {
            val initializer = PAGFile.LoadListener { }
            setPathAsync("assets://pag/shop_crown.pag", initializer)
            setRepeatCount(0)
        }

        // Keeps the crown animation in step with the view: it plays on resume, pauses on pause,
        // and on destroy stops and removes this observer, so a recreated view registers a fresh
        // one.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> pagView.play()
                    Lifecycle.Event.ON_PAUSE -> pagView.pause()
                    Lifecycle.Event.ON_DESTROY -> {
                        pagView.stop()
                        source.lifecycle.removeObserver(this)
                    }

                    else -> Unit
                }
            }
        })


        // Always inflated, but added to the list only in single-column mode when ad rewards are
        // enabled.
        mTopVipAdRewardHeaderBinding = ShopItemBinding2.inflate(layoutInflater, binding.recyclerView, false)
        mTopVipAdRewardHeaderBinding.setItem(purchaseListener)


        mBottomPurchaseBinding =
            OptionListBinding.inflate(layoutInflater, binding.recyclerView, false)
        mBottomPurchaseBinding.setItem(purchaseListener)


        mBottomWatchAdBinding =
            ShopItemBinding.inflate(layoutInflater, binding.recyclerView, false)
        mBottomWatchAdBinding.setClickHandler(purchaseListener)

        mBottomDescBinding =
            BaseBindingB.inflate(layoutInflater, binding.recyclerView, false)


        mProductListAdapter = ShopProductMultiAdapter()

        // 页脚都插入到位置 0，后添加的排在前面
        if (UserSession.isGridMode()) {
            // Because each footer goes in at position 0, grid mode ends up ordered purchase bar,
            // watch-ad, description, the reverse of the calls below.
            mProductListAdapter.apply {
                addHeaderView(mTopVipInfoHeaderBinding.root, 0)
                addFooterView(mBottomDescBinding.root, 0)
                addFooterView(mBottomWatchAdBinding.root, 0)
                addFooterView(mBottomPurchaseBinding.root, 0)
            }
        } else {
           // Single-column mode has no purchase-bar footer; it shows the ad-reward header at
           // position 1, after the VIP header, when ad rewards are on, and the watch-ad footer
           // above the description when they are off, so only one of the two appears.
           mProductListAdapter.apply {
               addHeaderView(mTopVipInfoHeaderBinding.root, 0)
               if(UserSession.isAdRewardEnabled()){
                   addHeaderView(mTopVipAdRewardHeaderBinding.root, 1)
               }
               addFooterView(mBottomDescBinding.root, 0)
               if (!UserSession.isAdRewardEnabled()) {
                   addFooterView(mBottomWatchAdBinding.root, 0)
               }
           }
        }

        // Both layouts are nullable and are skipped when absent; clipping is turned off so header
        // and footer children are not cut off at their container's padding or bounds.
        mProductListAdapter.headerLayout?.apply {
            clipToPadding = false
            clipChildren = false
        }
        mProductListAdapter.footerLayout?.apply {
            clipToPadding = false
            clipChildren = false
        }


        mProductListAdapter.setOnItemClickListener(
            ItemClickHandler(
                1,
                mProductListAdapter,
                this
            )
        )

        binding.apply {
            // With no item animator, list updates are applied without change animations.
            recyclerView.itemAnimator = null
            if (UserSession.isGridMode()) {
                recyclerView.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
                recyclerView.addItemDecoration(
                    GridSpacingDecoration(
                        fragmentDpToPx(12f),
                        fragmentDpToPx(12f)
                    )
                )
            } else {
                // Single-column mode still uses GridLayoutManager, with a span count of 1, and
                // passes 0 instead of 12dp as the decoration's first spacing value.
                recyclerView.layoutManager = GridLayoutManager(requireContext(), 1, RecyclerView.VERTICAL, false)
                recyclerView.addItemDecoration(
                    GridSpacingDecoration(
                        0,
                        fragmentDpToPx(6f)
                    )
                )
            }
            recyclerView.adapter = mProductListAdapter
            setHandler(purchaseListener)
            setUser(UserSession.userInfo)
            setItem(listeners)

        }

        // Must stay after mBottomPurchaseBinding is assigned above, since the animation starts on
        // its listContainer.
        playPurchaseAnimation()

    }


    /**
     * An inner class, so its clicks reach this fragment's viewModel and subscribeDialog field
     * directly.
     */
    inner class ShopActions : ClickCallback {
        /** The fragment the layouts' clicks act on. */
        val fragment: ShopFragment get() = this@ShopFragment

        override fun onClick() {
            viewModel.intentFlow.handle(PurchaseUiAction.CheckPurchaseProductAction)
        }

        /**
         * A product click when the list has no purchase bar (see initViews): buys the product
         * just selected.
         */
        fun onLoginRequired() {
            onClick()
        }


        fun showSubscribeDialog() {
            val dialog = subscribeDialog
            // Returns early only when the existing dialog's window is actually showing; otherwise
            // a new dialog replaces whatever the field held.
            if (dialog?.dialog?.isShowing == true) {
                return
            }
            subscribeDialog = SubscribeDialog.newInstance(205).apply {
                onDismissCallback = { subscribeDialog = null }
            }
            subscribeDialog!!.showDialogAllowingStateLoss(requireActivity().supportFragmentManager, "subscribeDialog")
            // The analytics event is sent only when a new dialog is shown, not on the early
            // return.
            AnalyticsHelper.trackEvent("shop_openpro", null)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated fragment restores source; the value is always present in that case
        // because onSaveInstanceState writes it unconditionally.
        if (savedInstanceState != null) {
            source = savedInstanceState.getInt(SOURCE)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not just its view, dropping any callbacks
        // still queued on handler.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        val userInfo = UserSession.userInfo
        // All three checks must pass: a signed-in user, ad rewards enabled, and a reward not yet
        // claimed; only then is the list scrolled toward its end.
        if (userInfo != null
            && UserSession.isAdRewardEnabled()
            && !userInfo.userAdInfo.claimed
        ) {
            val itemCount = mProductListAdapter.itemCount
            binding.recyclerView.smoothScrollToPosition(itemCount)
        }

        // Sent on every resume, so returning to the screen asks the view model to refresh its
        // data.
        viewModel.intentFlow.handle(PurchaseUiAction.RefreshDataAction)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SOURCE, source)
    }


    /**
     * 加载并播放购买按钮的动画。
     * */
    fun playPurchaseAnimation() {
        // Clears anything still queued on handler so that a restart does not overlap a previous
        // run.
        handler.removeCallbacksAndMessages(null)
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_btn_purchase)
        anim.setAnimationListener(
            ShopAnimationListener(this))
        // CycleInterpolator(2f) repeats the animation's motion for two full cycles within the
        // duration, so with 500 ms each cycle takes 250 ms.
        anim.interpolator = CycleInterpolator(2f)
        anim.duration = 500
        mBottomPurchaseBinding.listContainer.startAnimation(anim)
    }



    private companion object {

        /**
         * Bundle key under which source is saved and restored.
         */
        private const val SOURCE = "source"
    }
}
