/*
 * State for the author details screen: the author info, which may be null, and the style filters
 * currently selected.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.ArtImageStyle
import com.pelnoren.bkfire.club.app.entity.ImageAuthor
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class AuthorDetailsUiState(
    val authorInfo: ImageAuthor?,
    val selectedFilterStyles: List<ArtImageStyle>
) : IUiState{
    companion object{
        /**
         * Shared starting value with no author and no selected styles, used before any author data
         * is set.
         */
        val EMPTY=AuthorDetailsUiState(null, emptyList())
    }
}
