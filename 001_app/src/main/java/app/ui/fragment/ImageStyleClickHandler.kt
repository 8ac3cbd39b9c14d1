/*
 * Turns a style click into a StyleSelectUiIntent carrying the clicked model and position, sent
 * through the fragment's view model intent handler.
 */
package app.ui.fragment

import app.ui.model.ArtUiIntent
import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel

class ImageStyleClickHandler(private val viewModel: ArtRoomFragment) :
    Function2<ArtImageStyleModel, Int, Unit> {
    override fun invoke(imageStyleModel: ArtImageStyleModel, position: Int) {
        viewModel.viewModel.intentHandle.handle(ArtUiIntent.StyleSelectUiIntent(imageStyleModel, position))
    }
}
