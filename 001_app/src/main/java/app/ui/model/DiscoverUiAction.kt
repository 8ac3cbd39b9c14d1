/*
 * Lists the actions a discover screen can send: initial load with tab and filter, paging, liking,
 * reacting to like changes and reporting.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.app.entity.DiscoverTab
import com.pelnoren.bkfire.club.app.entity.DiscoverTabFilter
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class DiscoverUiAction : IUiAction {
    /**
     * All three inputs are nullable, so a load can start without them.
     */
    data class InitDataUiAction(
        val discoverTab: DiscoverTab?,
        val discoverTabFilter: DiscoverTabFilter?,
        val filterStyleIds: List<Long>?,
    ) : DiscoverUiAction()

    data object LoadMoreDataUiAction : DiscoverUiAction()
    /**
     * Finds the item by list position, while reporting uses an id.
     */
    data class ClickLikeUiAction(val position: Int) : DiscoverUiAction()
    data class LikeStatusChangeEventAction(val artWork: Artwork) : DiscoverUiAction()
    data class ReportDiscoverWorksAction(val id: Long) : DiscoverUiAction()
}
