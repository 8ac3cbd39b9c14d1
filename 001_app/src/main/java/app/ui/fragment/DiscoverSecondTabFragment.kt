/*
 * Shows one Discover tab's sub-filters as a horizontal filter list above a ViewPager2 with one
 * child page per filter. The DiscoverTab is read from the arguments in onAttach. It must be set
 * before initViews, which builds both adapters from its tabFilters in the same order, so a
 * filter's position is also its page index. Refresh and scroll-to-top requests are passed on to
 * the child fragments that implement the matching interfaces.
 */
package app.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.binding2.BindingPageFragment
import app.databinding.ViewPagerBinding3
import app.mvi.contract.IFragmentRefreshData
import androidx.core.os.BundleCompat
import app.ui.adapter.DiscoverFilterAdapter
import app.ui.adapter.DiscoverTabPagerAdapter
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.DiscoverTab
import com.pelnoren.bkfire.club.app.ui.common.ScrollableToTop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Discover 二级页面
 */
class DiscoverSecondTabFragment : BindingPageFragment<ViewPagerBinding3>(
    layoutRes = R.layout.fragment_discover_second_tab
),
    IFragmentRefreshData,
    ScrollableToTop {

    // 默认索引
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Set only in onAttach, from the "params_discover_tab" parcel. If that parcel is absent,
     * reading this in initViews throws, because it is lateinit.
     */
    private lateinit var mDiscoverTab: DiscoverTab
    lateinit var mSecondTabAdapter: DiscoverFilterAdapter
    private lateinit var mFragmentAdapter: DiscoverTabPagerAdapter

    override suspend fun refreshData() {
        // The children's refreshes run concurrently on Dispatchers.Default, and the call returns
        // once all of them finish. With no child fragments it just suspends 1500 ms. Children that
        // exist but none implement IFragmentRefreshData give an empty awaitAll, so it returns at
        // once.
        withContext(Dispatchers.Default) {
            childFragmentManager.fragments
                .takeIf { it.isNotEmpty() }
                ?.let { fragments ->
                    fragments.filterIsInstance<IFragmentRefreshData>()
                        .map { action ->
                            async {
                                action.refreshData()
                            }
                        }.awaitAll()
                }
                ?: run {
                    delay(1500)
                }
        }
    }

    /**
     * Only children that implement ScrollableToTop are scrolled. takeIf merely guards the empty list.
     */
    override fun scrollToTop() {
        childFragmentManager.fragments.takeIf { it.isNotEmpty() }?.forEach {
            if (it is ScrollableToTop) {
                it.scrollToTop()
            }
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        mSecondTabAdapter = DiscoverFilterAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                // 二级页面标签点击事件处理
                with(adapter as DiscoverFilterAdapter) {
                    // Tapping the filter that is already selected returns early and leaves the
                    // list and the pager untouched.
                    if (selectedPosition == position) return@setOnItemClickListener
                    setSelectedPosition(position)
                    // Passing false jumps to the page without a smooth scroll. Here position 2 in
                    // the filter list is page 2 in the pager.
                    binding.pager.setCurrentItem(position, false)
                }
            }
        }
        mFragmentAdapter = DiscoverTabPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            mDiscoverTab
        ).apply {
            // 设置过滤器
            with(mDiscoverTab.tabFilters) {
                filters = this
                // Covers every page at once; for example, 4 filters notify positions 0 to 3.
                notifyItemRangeChanged(0, this.size)
            }
        }
        binding.run {
            // 设置子页列表
            recyclerView.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = mSecondTabAdapter
            }
            // 设置内容滑动列表
            pager.run {
                // 禁止用户滑动
                isUserInputEnabled = false
                // 设置子页数量
                offscreenPageLimit = mDiscoverTab.tabFilters.size
                // 设置子页列表方向
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                // 设置子页列表适配器
                adapter = mFragmentAdapter
            }
        }

        // 初始化子页列表
        mSecondTabAdapter.run {
            // Filter 0 is marked selected, and ViewPager2 starts on page 0, so the list and the
            // pager agree without a setCurrentItem call.
            setList(mDiscoverTab.tabFilters)
            // 设置默认选中
            setSelectedPosition(defaultIndex)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 获取Discover数据
        arguments?.let {
            // With no arguments bundle or no parcel under this key, mDiscoverTab stays unset.
            val extra = BundleCompat.getParcelable(it, "params_discover_tab", DiscoverTab::class.java)
            extra?.let { discoverTab ->
                this.mDiscoverTab = discoverTab
            }
        }
    }
}
