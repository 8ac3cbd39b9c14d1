/*
 * Gives each discover tab its own page in a ViewPager2. The page count follows discoverTabs, and
 * each page is built from the tab at that position.
 */
package app.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.fragment.DiscoverSecondTabFragment
import app.ui.fragment.DiscoverWorksFragment
import com.pelnoren.bkfire.club.app.entity.DiscoverTab

class DiscoverPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Assigning a new list here does not notify the adapter by itself.
     */
    var discoverTabs = listOf<DiscoverTab>()
    override fun getItemCount(): Int {
        return discoverTabs.size
    }

    override fun createFragment(position: Int): Fragment {
        val discoverTab = discoverTabs[position]
        // A tab with filters gets the second-level tab fragment with the tab as a parcelable
        // argument; a tab with no filters opens the works list directly, with null as the second
        // argument.
        return if (discoverTab.tabFilters.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putParcelable("params_discover_tab", discoverTab)
            DiscoverSecondTabFragment().apply {
                arguments = bundle
            }
        } else {
            DiscoverWorksFragment.newInstance(discoverTab, null)
        }
    }

}
