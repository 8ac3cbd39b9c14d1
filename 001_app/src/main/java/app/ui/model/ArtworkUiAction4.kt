/*
 * Sealed set of artwork UI intents, each keyed by the current id, covering init, success and
 * failure.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction
import event.ArtworkSuccess

sealed class ArtworkUiAction4 : IUiAction {

    data class ArtworkInitStatusUiIntent(val currId: Long) : ArtworkUiAction4() {
        /**
         * Logs print e.g. InitStatus(currId=5) instead of the generated data-class text.
         */
        override fun toString(): String {
            return "InitStatus(currId=$currId)"
        }
    }

    data class ArtworkSuccessUiIntent(val currId: Long, val artworkSuccess: ArtworkSuccess) :
        ArtworkUiAction4()

    data class ArtworkFailedUiIntent(val currId: Long, val failedId: Long) : ArtworkUiAction4()

}
