/*
 * Wraps each ArtworkSuccess result in a success intent with the activity's artworkId and passes it
 * to whichever handler intentHolder holds at that moment.
 */
package app.flow2

import event.ArtworkSuccess
import app.ui.model.ArtworkUiAction4
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkCreatingActivity

class ArtworkCreatingResultLambda(val activity: ArtworkCreatingActivity) : (ArtworkSuccess) -> Unit {
    override fun invoke(result: ArtworkSuccess) {
        activity.viewModel.intentHolder.value.handle(ArtworkUiAction4.ArtworkSuccessUiIntent(activity.artworkId, result))
    }
}
