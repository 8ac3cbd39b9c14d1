/*
 * Rebuilds the style state from the current style list and the given position, then writes it into
 * the view model's store.
 */
package app.viewmodel

import app.ui.model.MagicStyleChangeStyleState

class SelectedStyleCoroutine(private val viewModel: MagicStyleChangeViewModel, private val position: Int) {

    fun run() {
        val styles = viewModel.stateFlow.value.styleState.styles
        val magicStyleState = MagicStyleChangeStyleState(styles, position)
        viewModel.stateStore.value.updateState {
            it.copy(styleState = magicStyleState)
        }
    }

}
