/*
 * Artwork list state with refresh and end-of-paging flags.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.Artwork

data class AuthorArtworkDataState(
    val artworks: List<Artwork>,
    val isRefreshData: Boolean,
    val loadMoreEnd: Boolean,
) {

    companion object {
        /**
         * Empty list, marked as refresh data, with paging not yet ended.
         */
        val EMPTY = AuthorArtworkDataState(emptyList(), true, false)
    }

    /**
     * copy keeps loadMoreEnd and sets isRefreshData to false.
     */
    fun withArtworks(artworks: List<Artwork>): AuthorArtworkDataState {
        return copy(isRefreshData = false, artworks = artworks)
    }
}
