/*
 * Sets the activity's adLoader to null when invoked, so a later SubscribeSpan click is no longer
 * blocked.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity

class ClearDialogAction(private val activity: ArtworkResultDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.adLoader = null
    }
}
