/*
 * A state-transform function object: given an old MagicStyleChangeUiState, it returns a copy with
 * the crop selection, scale state and coin text replaced and every other field kept.
 */
package app.viewmodel

import app.ui.model.MagicImageScaleState
import app.ui.model.MagicStyleChangeSelectImageState
import app.ui.model.MagicStyleChangeUiState

class CropImageStateUpdater(
    private val selectImageState: MagicStyleChangeSelectImageState,
    private val scaleState: MagicImageScaleState,
    private val generateCoin: String?
) : (MagicStyleChangeUiState) -> MagicStyleChangeUiState {

    override fun invoke(old: MagicStyleChangeUiState): MagicStyleChangeUiState = old.copy(
        selectImageState = selectImageState,
        scaleState = scaleState,
        generateCoin = generateCoin
    )
}
