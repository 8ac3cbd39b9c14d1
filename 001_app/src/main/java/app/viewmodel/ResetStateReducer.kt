/*
 * Reducer that hides the add-image button, shows the delete button and enables next, keeping every
 * other field; instance holds one shared object.
 */
package app.viewmodel

import app.ui.model.MagicRetouchChooseImageState

class ResetStateReducer : (MagicRetouchChooseImageState) -> MagicRetouchChooseImageState {

    override fun invoke(state: MagicRetouchChooseImageState): MagicRetouchChooseImageState {
        return state.copy(showAddImageBtn = false, showDeleteBtn = true, nextBtnEnable = true)
    }

    companion object {
        @JvmField
        val instance: (MagicRetouchChooseImageState) -> MagicRetouchChooseImageState = ResetStateReducer()
    }
}
