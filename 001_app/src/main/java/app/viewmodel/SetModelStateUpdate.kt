package app.viewmodel

import app.model.RetouchStyle
import app.ui.model.MagicRetouchChooseImageState

class SetModelStateUpdate(
    private val model: RetouchStyle
) : (MagicRetouchChooseImageState) -> MagicRetouchChooseImageState {
    /**
     * Only the selected style changes. All other fields are kept.
     */
    override fun invoke(old: MagicRetouchChooseImageState): MagicRetouchChooseImageState = old.copy(
        selectStyle = model
    )
}
