/*
 * A state reducer that copies MagicRetouchChooseImageState with the captured aspect-ratio state
 * and message written into magicRetouchAspectRatioState and castCoin. A null message sets castCoin
 * to null.
 */
package app.viewmodel

import app.ui.model.MagicRetouchAspectRatioState
import app.ui.model.MagicRetouchChooseImageState

class StatusUpdateLambda(
    private val status: MagicRetouchAspectRatioState, private val message: String?
) : (MagicRetouchChooseImageState) -> MagicRetouchChooseImageState {

    override fun invoke(state: MagicRetouchChooseImageState): MagicRetouchChooseImageState =
        state.copy(
            magicRetouchAspectRatioState = status,
            castCoin = message
        )
}
