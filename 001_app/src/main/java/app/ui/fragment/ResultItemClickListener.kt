/*
 * Handles item clicks for two different lists, with classId choosing the branch. With classId 0 it
 * opens the result details screen for the clicked art history entry and logs an account_history
 * event. With any other value it selects the clicked discover tab, switches the pager to the same
 * index and logs the tab's name.
 */
package app.ui.fragment

import android.view.View
import app.analytics.AnalyticsHelper
import app.ui.adapter.ArtHistoryAdapter
import app.ui.adapter.DiscoverFilterAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity

/**
 * Shared item click listener: classId 0 handles the art history list,
 * any other value handles the discover second-level tabs.
 */
class ResultItemClickListener(val classId: Int, val host: Any?, val other: Any?) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (classId) {
            0 -> {
                // host and other swap roles between branches, so a caller must pass them in the
                // order its classId expects or these casts throw.
                val artHistoryAdapter = host as ArtHistoryAdapter
                val fragment = other as ArtHistoryFragment
                val id = artHistoryAdapter.data[i].id
                // Retry is offered only for a nonzero id: id 0 launches with tryAgainEnable false.
                val tryAgainEnable = id != 0L
                val context = fragment.requireContext()
                ArtworkResultDetailsActivity.Launcher.start(context, id, true, tryAgainEnable, "history")
                val map = LinkedHashMap<String, String>()
                map["history_id"] = id.toString()
                map["history_type"] = "art"
                AnalyticsHelper.trackEvent("account_history", map)
                return
            }
            else -> {
                val fragment = host as DiscoverSecondTabFragment
                val tabAdapter = other as DiscoverFilterAdapter
                fragment.mSecondTabAdapter.setSelectedPosition(i)
                // Tab index i doubles as the page index, so adapter items and pager pages must
                // stay in the same order.
                fragment.binding.pager.setCurrentItem(i, false)
                val discoverTabFilter = tabAdapter.data[i]
                AnalyticsHelper.trackEvent("casepicture_changelist", mapOf("list" to discoverTabFilter.name))
                return
            }
        }
    }
}
