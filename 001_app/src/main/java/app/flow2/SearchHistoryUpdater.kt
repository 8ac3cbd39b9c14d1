/*
 * Pushes new search history strings into the activity's adapter as a mutable copy, diffed against
 * its current list.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity

class SearchHistoryUpdater(private val activity: ArtworkSearchActivity) {
    suspend fun update(pendingItems: List<String>) {
        activity.mSearchHistoryAdapter.setDiffNewData(pendingItems.toMutableList())
    }
}
