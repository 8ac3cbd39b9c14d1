/*
 * A state reducer that swaps in the given filter styles and keeps authorInfo.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.ArtImageStyle
import app.ui.model.AuthorDetailsUiState

internal class FilterStylesUpdater(
    private val styles: List<ArtImageStyle>
) : (AuthorDetailsUiState) -> AuthorDetailsUiState {
    override fun invoke(state: AuthorDetailsUiState): AuthorDetailsUiState {
        // Builds a new state instead of copying, so other fields take their constructor defaults.
        return AuthorDetailsUiState(
            authorInfo = state.authorInfo,
            selectedFilterStyles = styles
        )
    }

}
