/*
 * Runs the discover screen: a banner that scrolls on its own, a tab list and a pager of child
 * pages that the user cannot swipe, all driven by DiscoverViewModel. initViews sets up the views
 * and adapters. onViewReady then subscribes to parts of the view model's stateFlow, to its events
 * and to a bus event for user info. onLoad dispatches InitData. Tab taps, banner taps and routes
 * go back to the view model as DiscoverAction values through actionContainer, and the results
 * return through the state observers. ClickHandler is bound into the layout and refreshes the
 * child pages that implement IFragmentRefreshData, all in parallel.
 */
package app.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsHelper
import app.binding2.BindingPageFragment
import app.databinding.HomeBinding
import app.decoration.SpaceItemDecoration
import app.lifecycle2.collectFragmentFlow
import app.lifecycle2.observeFragmentFlow
import app.mvi.contract.IFragmentRefreshData
import app.storage.UserSession
import app.ui.adapter.DiscoverBannerAdapter
import app.ui.adapter.DiscoverPagerAdapter
import app.ui.adapter.DiscoverTabAdapter
import app.ui.model.DiscoverAction
import app.util.fragmentDpToPx
import app.viewmodel.DiscoverViewModel
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.DiscoverBanner
import com.pelnoren.bkfire.club.framework.base.viewmodel.registerCommonEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import com.tencent.bugly.crashreport.CrashReport
import com.zhpan.bannerview.BannerViewPager
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DiscoverFragment : BindingPageFragment<HomeBinding>(R.layout.fragment_discover) {
    
    /**
     * Nullable because it is assigned in initViews; the page click listener reads its data back
     * through this field.
     */
    var mBanner: BannerViewPager<DiscoverBanner>? = null
    lateinit var mArtworkFragmentAdapter: DiscoverPagerAdapter
    lateinit var mTabAdapter: DiscoverTabAdapter
    
    private var rotateAnimation: android.view.animation.Animation? = null

    val viewModel by viewModels<DiscoverViewModel>()

    val clickHandler = ClickHandler()


    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding.setProfile(listeners)
        
        // Bind ClickHandler
        binding.setFilter(clickHandler)
        
        // Bind current user info
        binding.setUserInfo(UserSession.getUserInfo())
        
        // Initialize Banner
        val bannerAdapter = DiscoverBannerAdapter()
        
        // 设置基础属性并绑定生命周期
        mBanner = binding.root.findViewById<BannerViewPager<DiscoverBanner>>(R.id.banner).apply {
            // ✅ 先设置 Adapter，再绑定生命周期
            setAdapter(bannerAdapter)
            
            // 绑定到 Fragment 生命周期（自动管理滚动）
            setLifecycleRegistry(viewLifecycleOwner.lifecycle)
            
            // 核心配置
            setScrollDuration(500)
            // The banner waits 5000 ms between pages, with a 500 ms scroll animation. A tapped
            // item with no androidUrl, or a position outside the data, is ignored.
            setInterval(5000)
            
            // 点击事件
            setOnPageClickListener { _, position ->
                mBanner?.data?.getOrNull(position)?.androidUrl?.let { handleRouter(Uri.parse(it)) }
            }
            
            // 创建 Banner（需要 Adapter 已设置）
            create()
        }
        
        // AppBarLayout 偏移量监听
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))

        // Initialize tab list
        mTabAdapter = DiscoverTabAdapter().apply {
            // The tapped index is only forwarded as SelectTabUiAction; the highlight and pager
            // change arrive later through the selectedPosition observer.
            setOnItemClickListener { _, _, position ->
                viewModel.actionContainer.value.handle(DiscoverAction.SelectTabUiAction(position))
            }
        }
        binding.listView.apply {
            adapter = mTabAdapter
            addItemDecoration(SpaceItemDecoration(fragmentDpToPx(12f)))
        }

        // Initialize ViewPager
        binding.pager.apply {
            // Keeps up to two pages on each side alive. Swiping is disabled, so pages change only
            // through tab selection.
            offscreenPageLimit = 2
            isUserInputEnabled = false
            // The pages are created as child fragments, which is why ClickHandler can find them in
            // childFragmentManager.
            mArtworkFragmentAdapter = DiscoverPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            adapter = mArtworkFragmentAdapter
        }

    }

    override fun onViewReady() {
        viewModel.registerCommonEvent(this)

        // The whole state drives the layout-mode icon and the style filter count.
        observeFragmentFlow(viewModel.stateFlow) { binding.setTheme(it) }

        observeFragmentFlow(DiscoverBannersFlow(viewModel.stateFlow)) {
            mBanner?.refreshData(it)
        }

        observeFragmentFlow(DiscoverTabListFlow(viewModel.stateFlow), DiscoverTabsObserver(this)::onTabs)

        // Only the selected index reaches TabSelectionUpdateCoroutine, which is created and
        // invoked at once for each emitted value.
        observeFragmentFlow(viewModel.stateFlow.map { it.tabUiState.selectedPosition }) {
            TabSelectionUpdateCoroutine(it, this)()
        }

        // Events are handled by UploadStateCoroutine, unlike the state slices above, which go
        // through observeFragmentFlow.
        collectFragmentFlow(viewModel.events, UploadStateCoroutine(this))

        // Subscribe to user info updates
        FlowBus.subscribe<Boolean>("event_user_info_updated", viewLifecycleOwner) {
            // Refresh bound user info
            binding.setUserInfo(UserSession.getUserInfo())
        }
        
    }

    /**
     * The result of InitData reaches the screen only through the observers registered in
     * onViewReady.
     */
    override fun onLoad() {
        viewModel.actionContainer.value.handle(DiscoverAction.InitData)
    }

    companion object {
        const val DEFAULT_INDEX = 0

    }
    
    /**
     * 处理路由跳转
     */
    fun handleRouter(uri: Uri) {
        // A route that arrives while the fragment is not added is dropped, and a caught exception
        // with isAdded and isDetached is reported to Bugly instead.
        if (!isAdded) {
            val exception = IllegalStateException("DiscoverFragment handlerRouter($uri) state error,isAdded = ${isAdded},isDetach = ${isDetached}")
            CrashReport.postCatchedException(exception)
            return
        }
        viewModel.actionContainer.value.handle(DiscoverAction.HandleRouterAction(uri))
    }

    /**
     * 点击事件处理类
     */
    inner class ClickHandler {
        /**
         * Gives holders of this handler access to the outer fragment.
         */
        val fragment: DiscoverFragment = this@DiscoverFragment

        /**
         * The analytics event is logged straight away, because launch returns before any refresh
         * finishes.
         */
        fun clickRefresh() {
            // 开始刷新动画，刷新所有子页面后停止
            viewLifecycleOwner.lifecycleScope.launch {
                rotateAnimation = android.view.animation.AnimationUtils.loadAnimation(requireContext(), R.anim.anim_rotate)
                binding.avatarFour.startAnimation(rotateAnimation)
                val fragments = childFragmentManager.fragments
                // If there are child fragments but none implement IFragmentRefreshData, awaitAll
                // gets an empty list and the spin stops almost at once. With no children at all,
                // the icon spins for 1.5 s instead.
                if (fragments.isNotEmpty()) {
                    fragments.filterIsInstance<IFragmentRefreshData>().map { fragment ->
                        async { fragment.refreshData() }
                    }.awaitAll()
                } else {
                    kotlinx.coroutines.delay(1500)
                }
                // Runs only after every child refresh has returned, so the spin lasts as long as
                // the slowest page.
                rotateAnimation?.cancel()
                binding.avatarFour.clearAnimation()
            }
            AnalyticsHelper.logEvent("casepicture_refresh", null)
        }

        /**
         * Reloads every page with the style filter just chosen.
         */
        fun refreshWorksList() {
            // Works like clickRefresh but without the animation or the analytics event.
            viewLifecycleOwner.lifecycleScope.launch {
                childFragmentManager.fragments.filterIsInstance<IFragmentRefreshData>().map { fragment ->
                    async { fragment.refreshData() }
                }.awaitAll()
            }
        }
    }

}
