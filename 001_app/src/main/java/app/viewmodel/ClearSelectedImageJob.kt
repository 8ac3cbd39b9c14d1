package app.viewmodel

import app.ui.model.MagicStyleChangeUiState

/**
 * 置空操作
 */
class ClearSelectedImageJob (
    private val viewModel: MagicStyleChangeViewModel,
) {
    operator fun invoke() {
        val styleChangeUiState = viewModel.getStateFlow().value as MagicStyleChangeUiState
        val selectImageState = styleChangeUiState.selectImageState
        // Positional copy: sets the first two fields to null.
        val newSelectImageState = selectImageState.copy(null, null)
        val magicImageScaleState = (viewModel.getStateFlow().value as MagicStyleChangeUiState).scaleState
        val magicImageScaleStateX = magicImageScaleState.copy(scale = null)
        // One update clears the selection and the scale together.
        viewModel.stateHolder.value.updateState {
            copy(selectImageState = newSelectImageState, scaleState =  magicImageScaleStateX)
        }
    }
}
