/*
 * Clears the selected image and its scale in MagicStyleChangeViewModel's state with one update.
 */
package app.viewmodel

import app.ui.model.MagicStyleChangeUiState

/**
 * 置空操作
 */
class ClearSelectedImageJob (
    private val viewModel: MagicStyleChangeViewModel,
) {
    operator fun invoke() {
        val styleChangeUiState = viewModel.stateFlow.value
        val selectImageState = styleChangeUiState.selectImageState
        // The two nulls are positional, so they reset whatever the first two constructor
        // parameters of this state are.
        val newSelectImageState = selectImageState.copy(null, null)
        val magicImageScaleState = viewModel.stateFlow.value.scaleState
        // Only scale is cleared; the scale state's other fields are kept.
        val magicImageScaleStateX = magicImageScaleState.copy(scale = null)
        viewModel.stateStore.value.updateState {
            it.copy(selectImageState = newSelectImageState, scaleState =  magicImageScaleStateX)
        }
    }
}
