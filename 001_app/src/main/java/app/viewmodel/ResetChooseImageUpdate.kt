/*
 * Update function for the image-choice state: it drops the chosen uri, shows the add button, hides
 * the delete button and leaves every other field unchanged.
 */
package app.viewmodel

import app.ui.model.MagicRetouchChooseImageState

object ResetChooseImageUpdate : (MagicRetouchChooseImageState) -> MagicRetouchChooseImageState {
    override fun invoke(state: MagicRetouchChooseImageState): MagicRetouchChooseImageState {
        return state.copy(
            uri = null,
            showAddImageBtn = true,
            showDeleteBtn = false
        )
    }
}
