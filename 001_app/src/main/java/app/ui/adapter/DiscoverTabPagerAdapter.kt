/*
 * Supplies ViewPager2 pages for one discover tab, with one DiscoverWorksFragment per filter built
 * from the fixed tab and that page's filter.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.fragment.DiscoverWorksFragment
import com.pelnoren.bkfire.club.app.entity.DiscoverTab
import com.pelnoren.bkfire.club.app.entity.DiscoverTabFilter

/**
 * - Tab 选择结果页面
 **/
class DiscoverTabPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val discoverTab: DiscoverTab
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The page count comes from this list, and createFragment indexes it by position.
     */
    var filters: List<DiscoverTabFilter> = emptyList()

    override fun createFragment(position: Int): Fragment {
        return DiscoverWorksFragment.newInstance(discoverTab, filters[position])
    }

    override fun getItemCount(): Int = filters.size

}
