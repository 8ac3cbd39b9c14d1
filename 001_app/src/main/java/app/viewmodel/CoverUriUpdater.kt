/*
 * Reducer that sets the chosen uri, which may be null, and then resets the buttons: add image
 * shown, delete hidden, next disabled.
 */
package app.viewmodel

import android.net.Uri
import app.ui.model.MagicRetouchChooseImageState

class CoverUriUpdater(private val uri: Uri?) : Function1<MagicRetouchChooseImageState, MagicRetouchChooseImageState> {
    override fun invoke(currentState: MagicRetouchChooseImageState): MagicRetouchChooseImageState {
        return currentState.copy(
            uri = uri,
            showAddImageBtn = true,
            showDeleteBtn = false,
            nextBtnEnable = false
        )
    }
}
