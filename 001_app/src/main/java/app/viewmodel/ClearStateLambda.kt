/*
 * Reducer that resets the choose-image state: the add button is shown, delete is hidden and next
 * is disabled. All other fields keep their values.
 */
package app.viewmodel

import app.ui.model.MagicRetouchChooseImageState

object ClearStateLambda : (MagicRetouchChooseImageState) -> MagicRetouchChooseImageState {
    override fun invoke(intent: MagicRetouchChooseImageState): MagicRetouchChooseImageState {
        return intent.copy(
            showAddImageBtn = true,
            showDeleteBtn = false,
            nextBtnEnable = false
        )
    }
}
