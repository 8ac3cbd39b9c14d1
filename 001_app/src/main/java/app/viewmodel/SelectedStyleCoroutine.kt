package app.viewmodel

import com.pelnoren.bkfire.club.app.ui.viewmodel.MagicStyleChangeViewModel
import app.ui.model.MagicStyleState

class SelectedStyleCoroutine(private val viewModel: MagicStyleChangeViewModel, private val position: Int) {

    fun run() {
        val styles = viewModel.stateFlow.value.styleState.styles
        // Keeps the current style list and moves only the selection; position is not range-checked
        // here.
        val magicStyleState = MagicStyleState(styles, position)
        viewModel.stateStore.value.updateState {
            it.copy(styleState = magicStyleState)
        }
    }

}
