package app.ui.fragment

import app.ui.model.ArtUiIntent

class SliderValueListener(
    private val owner: ArtRoomFragment,
) : (Float) -> Unit {
    /**
     * Forwards the slider value unchanged as the cfg scale.
     */
    override fun invoke(p1: Float) {
        owner.viewModel.intentSender.send(
            ArtUiIntent.ChangeCfgScaleAction(
                cfgScale = p1
            )
        )
    }
}
