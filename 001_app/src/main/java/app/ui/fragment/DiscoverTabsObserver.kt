/*
 * Feeds a new tab list to both the tab adapter, by diff, and the page adapter, whose stored tabs
 * are replaced.
 */
package app.ui.fragment

import com.pelnoren.bkfire.club.app.entity.DiscoverTab

class DiscoverTabsObserver(
  val fragment: DiscoverFragment
) {
  fun onTabs(
    discoverTabs: List<DiscoverTab>
  ) {
    fragment.mTabAdapter.setDiffNewData(
        discoverTabs.toMutableList()
    )
    fragment.mArtworkFragmentAdapter.discoverTabs = discoverTabs
    fragment.mArtworkFragmentAdapter.notifyItemRangeChanged(
        0, discoverTabs.size
    )
  }
}
