/*
 * Closed set of UI actions for the artworks list, from loading to voting.
 */
package app.viewstate

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ArtworksAction : IUiAction {

    // 加载数据
    data object LoadData : ArtworksAction()

    // 刷新数据
    data object RefreshData : ArtworksAction()

    data class VoteStateChange(val id : Long) : ArtworksAction()

    /**
     * Refers to the work by its list position, not by id.
     */
    data class WorksVote(val position: Int) : ArtworksAction()
}
