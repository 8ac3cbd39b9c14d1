package app.viewmodel

class ArtworkStyleReset(
    private val viewModel: ArtworkSearchViewModel
) {

    operator fun invoke() {
        val styleFilterState = viewModel.state.value.searchStyleFilterState
        // Clears every selection, keeping unselected styles as the same instances.
        val newSearchStyles = styleFilterState.styles.map { style ->
            if (style.selected) {
                style.copySelected(false)
            } else {
                style
            }
        }
        // Selected count resets to zero to match the cleared list.
        val styleFilterUiState = styleFilterState.copy(
            styles = newSearchStyles,
            listSelectedNumber = 0
        )
        viewModel.stateHolder.value.updateState {
            copy(searchStyleFilterState = styleFilterUiState)
        }
    }
}
