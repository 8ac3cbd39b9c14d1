/*
 * Data for the liked artworks page, with flags showing whether it came from a refresh and whether
 * paging has ended.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.Artwork

data class LikeArtworkDataState(
    val isRefreshData: Boolean,
    val loadMoreEnd:Boolean,
    val artworks: List<Artwork>
) {
    /**
     * Keeps loadMoreEnd and always clears isRefreshData; for example, copy(list) on (true, false,
     * old) gives (false, false, list).
     */
    fun copy(artworks: List<Artwork>): LikeArtworkDataState {
        return LikeArtworkDataState(false,this.loadMoreEnd,artworks)
    }

    // artworks come first in the hash and the string form
    override fun hashCode(): Int {
        // Uses the same three properties as equals, so equal states still get equal hashes.
        var result = artworks.hashCode()
        result = 31 * result + isRefreshData.hashCode()
        return 31 * result + loadMoreEnd.hashCode()
    }

    override fun toString(): String {
        return "LikeArtworkDataState(artworks=$artworks, isRefreshData=$isRefreshData, loadMoreEnd=$loadMoreEnd)"
    }
}
