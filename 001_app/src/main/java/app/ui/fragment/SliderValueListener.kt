/*
 * Forwards each slider value to the art room view model as a ChangeCfgScaleAction intent.
 */
package app.ui.fragment

import app.ui.model.ArtUiIntent

class SliderValueListener(
    private val owner: ArtRoomFragment,
) : (Float) -> Unit {
    override fun invoke(p1: Float) {
        owner.viewModel.intentHandle.handle(
            ArtUiIntent.ChangeCfgScaleAction(
                p1
            )
        )
    }
}
