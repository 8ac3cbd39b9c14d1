/*
 * Clears every selected style in the search style filter and resets the selected count to zero,
 * then writes the new filter into the view model's state.
 */
package app.viewmodel

class ArtworkStyleReset(
    private val viewModel: ArtworkSearchViewModel
) {

    operator fun invoke() {
        val styleFilterState = viewModel.getState().value.searchStyleFilterState
        // Unselected styles are kept as the same objects; only selected ones are copied with
        // selected set to false.
        val newSearchStyles = styleFilterState.styles.map { style ->
            if (style.selected) {
                style.copy(selected = false)
            } else {
                style
            }
        }
        val styleFilterUiState = styleFilterState.copy(
            styles = newSearchStyles,
            listSelectedNumber = 0
        )
        viewModel.updateState {
            copy(searchStyleFilterState = styleFilterUiState)
        }
    }
}
