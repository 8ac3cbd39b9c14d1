/*
 * Deselects every style in the works style filter selector and rebuilds its state from those
 * styles with an empty second list.
 */
package app.viewmodel

import app.ui.model.WorksStyleFilterSelectorUiState

fun ResetStyleSelectRoutine(viewModel: WorksStyleFilterSelectorViewModel) {
    val oldStylesList = (viewModel.stateFlow.value).styles
    val mutableStyles = oldStylesList.toMutableList()
    // Unselected items are kept as they are, and only selected ones are copied.
    mutableStyles.replaceAll {
            if (it.selected) {
                it.copy(selected = false)
            } else {
                it
            }
        }
    viewModel.stateHolder.value
        .updateState { WorksStyleFilterSelectorUiState.create(mutableStyles, listOf()) }
}
