/*
 * Turns a chosen art image style into an ImageStylePinnedTopIntent and hands it to the view
 * model's intent handler.
 */
package app.ui.fragment

import app.ui.model.ArtUiIntent
import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel

class StyleSelectedHandler(private val fragment: ArtRoomFragment) : (ArtImageStyleModel) -> Unit {
    override fun invoke(style: ArtImageStyleModel) {
        fragment.viewModel.intentHandle.handle(ArtUiIntent.ImageStylePinnedTopIntent(style))
    }
}
