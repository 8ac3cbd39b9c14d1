/*
 * Toggles the selected flag of one style filter at the given index and adjusts the selected count,
 * writing both back into the search filter state.
 */
package app.viewmodel

import app.model.WorkStyleFilterVO
import app.ui.model.ArtworkSearchUiState

internal suspend fun ArtworkSearchViewModel.styleFilterClick(item: WorkStyleFilterVO, index: Int) {
    val artworkSearchUiState = getState().value.searchStyleFilterState
    val styles = artworkSearchUiState.styles
    val isSelected = item.selected
    val newItem = item.copy(
        selected = !isSelected
    )
    val mutableList = styles.toMutableList()
    // index must lie within styles, or this throws IndexOutOfBoundsException.
    mutableList[index] = newItem
    var listSelectedNumber = artworkSearchUiState.listSelectedNumber
    if (isSelected) {
        // Deselecting when the count is 0 clamps it at 0 instead of going to -1.
        listSelectedNumber--
        if (listSelectedNumber < 0) {
            listSelectedNumber = 0
        }
    }else {
        listSelectedNumber++
    }
    updateState {
        copy(
            searchStyleFilterState = artworkSearchUiState.copy(
                styles = mutableList,
                listSelectedNumber = listSelectedNumber,
            ),
        )
    }
}
