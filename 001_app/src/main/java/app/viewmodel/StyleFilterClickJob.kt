/*
 * Toggles the clicked style's selection and puts the toggled copy at index in a new styles list.
 * It moves the selected count by one, never below zero, and writes both into a fresh state.
 */
package app.viewmodel

import app.model.WorkStyleFilterVO
import app.ui.model.StyleFilterState

class StyleFilterClickJob(
    private val viewModel: ResultEventViewModel,
    private val style: WorkStyleFilterVO,
    private val index: Int
) {
    fun execute() {
        // index must be a valid position in styles.
        val state = viewModel.state.value
        val styles = state.styles
        val selectedCount = state.selectedCount
        val selected = style.selected
        // The toggle is based on the passed style, not on the entry already stored at index.
        val newStyle = style.copy(selected = !selected)
        val newStyles = styles.toMutableList().apply { this[index] = newStyle }
        // Deselecting with a count of 0 stays at 0, while selecting with a count of 2 gives 3.
        val newCount = if (selected) {
            (selectedCount - 1).let { if (it < 0) 0 else it }
        } else {
            selectedCount + 1
        }
        viewModel.stateStore.value.updateState {
            StyleFilterState(
                styles = newStyles,
                selectedCount = newCount
            )
        }
    }
}
