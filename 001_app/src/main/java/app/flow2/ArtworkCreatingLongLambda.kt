/*
 * Forwards each Long time value to the view model as an artwork-failed intent that carries the
 * activity's current artworkId.
 */
package app.flow2

import app.ui.model.ArtworkUiAction4
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkCreatingActivity

class ArtworkCreatingLongLambda(val activity: ArtworkCreatingActivity) : (Long) -> Unit {
    override fun invoke(time: Long) {
        activity.viewModel.intentHolder.value.handle(ArtworkUiAction4.ArtworkFailedUiIntent(activity.artworkId, time))
    }
}
