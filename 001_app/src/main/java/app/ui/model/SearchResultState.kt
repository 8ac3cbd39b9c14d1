/*
 * Search results state: query text, artworks, plus refresh, load-more-end and empty-view flags.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.Artwork

data class SearchResultState(
    val searchContent:String?,
    val artworks: List<Artwork>,
    val refreshData:Boolean,
    val loadMoreEnd:Boolean,
    val needEmptyView:Boolean
)
