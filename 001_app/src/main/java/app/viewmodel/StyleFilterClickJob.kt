package app.viewmodel

import app.model.WorkStyleFilterVO
import com.pelnoren.bkfire.club.app.ui.model.StyleFilterUiState

class StyleFilterClickJob(
    private val viewModel: StyleFilterViewModel,
    private val style: WorkStyleFilterVO,
    private val index: Int
) {
    fun execute() {
        // The cast throws if the state is not a StyleFilterUiState. index must be a valid position
        // in styles.
        val state = viewModel.getState().value as StyleFilterUiState
        val styles = state.styles
        val selectedCount = state.selectedCount
        val selected = style.selected
        val newStyle = WorkStyleFilterVO.copyStyle(style, !selected)
        val newStyles = styles.toMutableList().apply { this[index] = newStyle }
        // Toggling a style off lowers the count, but never below zero.
        val newCount = if (selected) {
            (selectedCount - 1).let { if (it < 0) 0 else it }
        } else {
            selectedCount + 1
        }
        viewModel.stateStore.value.updateState {
            StyleFilterUiState(
                styles = newStyles,
                selectedCount = newCount
            )
        }
    }
}
