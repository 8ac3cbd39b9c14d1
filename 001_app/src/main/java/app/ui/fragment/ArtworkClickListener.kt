/*
 * Handles taps on the discover works list by opening the tapped artwork's detail screen and
 * logging an analytics event. When native ads are mixed into the list, the tapped row is first
 * mapped back to its index in the artwork adapter's data.
 */
package app.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity
import app.analytics.AnalyticsHelper
import app.databinding.RefreshListBinding
import app.ui.adapter.ArtworkAdapter

class ArtworkClickListener(
    private val binding: RefreshListBinding,
    private val fragment: DiscoverWorksFragment,
    private val adapter: ArtworkAdapter
) : OnItemClickListener {
    override fun onItemClick(
        rv: BaseQuickAdapter<*, *>,
        view: View,
        clickPosition: Int
    ) {
        var position = clickPosition
        // With native ads inserted, map the clicked row back to the data index
        if (binding.recyclerView.adapter == fragment.mMaxRecyclerAdapter) {
            position = fragment.mMaxRecyclerAdapter.getOriginalPosition(position)
        }
        // The index must be a data index: with ads present, the raw row could point at the wrong
        // artwork or past the end of the list.
        val artwork = adapter.data[position]
        WorkDetailActivity.start(fragment.requireContext(), artwork)
        // firstlist always holds discoverTab's name, and a null tab gives the string "null".
        // secondlist is added only when a filter is set, so an unfiltered tap yields one key and a
        // filtered tap yields two.
        AnalyticsHelper.trackEvent(
            "art_casepicture",
            mapOf(
                "casepicture_id" to artwork.id.toString(),
                "firstlist" to if (fragment.discoverTabFilter == null) fragment.discoverTab?.name.toString() else fragment.discoverTab?.name.toString(),
            )+  if (fragment.discoverTabFilter == null) emptyMap()
            else mapOf("secondlist" to fragment.discoverTabFilter?.name.toString())
        )

    }
}
