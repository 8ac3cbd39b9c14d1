/*
 * Shows the branch shop's product list with a header, a description footer and, for logged-in
 * users, a purchase footer, and starts a billing flow for the product currently selected in
 * GoodsViewModel. initViews builds the adapter, its extra sections and a layout chosen by login
 * state, while onViewReady connects the view model's state and event flows and two FlowBus topics
 * to helper collectors that are given this fragment. Purchase clicks from the layouts and from
 * handleLoginClick all go through one ClickHandler. A main-looper handler keeps restarting a shake
 * animation on the purchase area until the view is destroyed.
 */
package app.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.BindingPageFragment
import app.databinding.BaseBindingB
import app.databinding.EmptyStateBinding2
import app.databinding.ListItemBinding2
import app.databinding.OptionListBinding
import app.flow2.AdapterItemClickListener
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.launchInFragment
import app.lifecycle2.observeFragmentFlow
import app.storage.UserSession
import app.ui.adapter.ProductAdapter
import callback.ClickCallback
import app.decoration.SpaceItemDecoration
import app.util.fragmentDpToPx
import app.viewmodel.GoodsViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.billing.BillingUtils
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import kotlinx.coroutines.flow.map

// 品牌店铺
class BranchShopFragment : BindingPageFragment<ListItemBinding2>(R.layout.fragment_branch_shop) {

    /**
     * 引入 ViewModel，使用当前 Fragment 的作用域
     */
    val viewModel: GoodsViewModel by viewModels()

    /**
     * One shared instance is given to the purchase footer binding and the page binding, and
     * handleLoginClick calls it too, so every purchase click follows the same billing path.
     */
    val clickHandler = ClickHandler()
    /**
     * Stays -100 when the arguments lack "params_source"; -100 is also the fallback passed to
     * getInt.
     */
    var source: Int = (-100)
    lateinit var mProductListAdapter: ProductAdapter
    lateinit var mBottomPurchaseBinding: OptionListBinding
    private lateinit var mBranchShopTopBinding: EmptyStateBinding2
    private lateinit var mBottomDescBinding: BaseBindingB
    /**
     * Holds only the delayed restarts of the purchase shake, so clearing its queue ends the
     * animation loop.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The three helper collectors and the two FlowBus subscribers below are each given this
     * fragment, and all the flows derive from the view model's single stateFlow or eventFlow.
     */
    override fun onViewReady() {
        viewModel.registerCommonEvent(this)

        // 底部购买区的金币数
        collectFragmentFlow(MappedFlow2(viewModel.stateFlow), BranchPurchaseUpdater(this))

        // 商品列表
        collectFragmentFlow(viewModel.stateFlow.map { it.goodsListUiState.goodsData }, BranchShopProductObserver(this))

        // 更新选中行
        val selectionUpdater = ProductSelectionUpdater(this)
        // This mapped Int flow reaches ProductSelectionUpdater through a lambda that invokes it,
        // while the other collectors are passed in directly.
        collectFragmentFlow(IntegerFlowMapper(viewModel.stateFlow)) { selectionUpdater(it) }

        // 整体状态
        collectFragmentFlow(viewModel.stateFlow, BranchShopRefresher(this))

        // 购买成功弹窗
        val successHandler = PurchaseSuccessHandler(this)
        observeFragmentFlow(viewModel.eventFlow) { successHandler(it) }

        // Both subscriptions are bound to viewLifecycleOwner, so they stop delivering once this
        // view is destroyed.
        FlowBus.subscribe("event_purchase", viewLifecycleOwner, BranchShoppingClickHandler(this))

        // 监听用户更新
        FlowBus.subscribe("event_user_info_updated", viewLifecycleOwner, ToggleObserver(this))

    }

    /**
     * Each section is inflated with the RecyclerView as parent but attachToRoot false, so it gets
     * layout params from it and is attached only by the adapter.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        //:1.顶部列表区
        mBranchShopTopBinding = EmptyStateBinding2.inflate(layoutInflater, this.binding.recyclerView, false)
        //:2.底部选择购买区
        mBottomPurchaseBinding = OptionListBinding.inflate(layoutInflater, this.binding.recyclerView, false)
        mBottomPurchaseBinding.setItem(clickHandler)
        //:3.底部说明区
        mBottomDescBinding = BaseBindingB.inflate(layoutInflater, this.binding.recyclerView, false)
        //:4.适配器
        val adapter = ProductAdapter()
        //:5.添加Header and Footer View
        adapter.addHeaderView(mBranchShopTopBinding.root, 0)
        adapter.addFooterView(mBottomDescBinding.root, 0)
        // The purchase footer joins only for logged-in users and uses index 0 like the description
        // footer; its binding is inflated and animated either way.
        if (UserSession.isLoggedIn()) {
            adapter.addFooterView(mBottomPurchaseBinding.root, 0)
        }
        // Clipping is turned off so the shaking purchase area can draw past the header and footer
        // bounds without being cut off.
        adapter.headerLayout?.clipChildren = false
        adapter.headerLayout?.clipToPadding = false
        adapter.footerLayout?.clipChildren = false
        adapter.footerLayout?.clipToPadding = false
        //:6.条目点击事件
        adapter.setOnItemClickListener(AdapterItemClickListener(adapter, this@BranchShopFragment, 3))
        this@BranchShopFragment.mProductListAdapter = adapter
        // Login state picks the grid: logged in gives 2 columns with 12dp and 6dp spacing, logged
        // out gives 1 column with 0 and 8dp spacing, checked once when the views are built.
        this@BranchShopFragment.binding.recyclerView.let { recyclerView ->
            if (UserSession.isLoggedIn()) {
                recyclerView.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
                recyclerView.addItemDecoration(SpaceItemDecoration(fragmentDpToPx(12f), fragmentDpToPx(6f)))
            } else {
                recyclerView.layoutManager = GridLayoutManager(requireContext(), 1, RecyclerView.VERTICAL, false)
                recyclerView.addItemDecoration(SpaceItemDecoration(0, fragmentDpToPx(8f)))
            }
            recyclerView.adapter = mProductListAdapter
        }
        this@BranchShopFragment.binding.setHandler(clickHandler)
        this@BranchShopFragment.binding.setData(listeners)
        // Back press finishes the whole host activity instead of popping this fragment; tying the
        // callback to viewLifecycleOwner removes it along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        })
        // 开启购买按钮抖动动画
        startPurchaseAnimation()
    }

    /**
     * Reading the arguments at attach time sets source before any view or collector exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = this.arguments
        if (null != bundle && bundle.containsKey("params_source")) {
            source = bundle.getInt("params_source", -100)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending restart so no shake is started on this view's binding after it is gone.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Each cycle is a 500 ms shake (CycleInterpolator(2f) gives two oscillations) followed by a
     * 3000 ms pause, so the shake restarts about every 3.5 s; clearing the queue first keeps at
     * most one restart pending.
     */
    private fun startPurchaseAnimation() {
        handler.removeCallbacksAndMessages(null)
        val shakeAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_btn_purchase)
        shakeAnim.interpolator = CycleInterpolator(2f) // 震动两次
        shakeAnim.duration = 500
        shakeAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // 停顿 3秒
                handler.postDelayed({
                    startPurchaseAnimation()
                }, 3000)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        mBottomPurchaseBinding.listContainer.startAnimation(shakeAnim)
    }

    /**
     * 提供点击函数回调
     */
    inner class ClickHandler : ClickCallback {
        /** The fragment the layout's close click finishes. */
        val fragment: BranchShopFragment get() = this@BranchShopFragment

        override fun onClick() {
            this@BranchShopFragment.launchInFragment {
                // Reads a snapshot of the state at click time, so the product selected at that
                // moment is the one bought.
                val state = viewModel.stateFlow.value.goodsListUiState
                val sku = state.selectedProductEntity
                // The user id, as a string, is sent as the billing account id.
                val obfuscatedAccountId = UserSession.getUserId().toString()
                if (null == sku) {
                    // sku 为空，提示网络错误
                    this@BranchShopFragment.showMessageRes(R.string.network_error, 0)
                } else {
                    // sku 不为空，发起支付
                    val launchResult = BillingUtils.getBillingClientLifecycle().launchBillingFlow(
                        activity = requireActivity(),
                        eventTag = "branch_shopping",
                        productId = sku.productId,
                        accountId = obfuscatedAccountId,
                    )
                    // Only code 0 counts as a started flow; any other code shows
                    // billing_call_error.
                    when (launchResult.code) {
                        0 -> Unit
                        else -> {
                            // 调用支付失败时提示
                            this@BranchShopFragment.showMessageRes(R.string.billing_call_error, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * A product click when the list has no purchase bar (see initViews): buys the product just
     * selected.
     */
    fun handleLoginClick() {
        // Reuses ClickHandler, so a missing selection and a failed launch show the same messages
        // as the purchase button.
        clickHandler.onClick()
    }

    companion object {}
}
