/*
 * Turns list events from the search screen into load-more state on the works adapter, and ignores
 * every event except a load-more completion.
 */
package app.flow2

import app.ui.model.ListEvent
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity

internal class ArtworkSearchLoadStateObserver(
    private val activity: ArtworkSearchActivity
): suspend (ListEvent) -> Unit {
    override suspend fun invoke(value: ListEvent) {
        // Any other event type falls through with no effect.
        if (value is ListEvent.LoadMoreCompleteEvent) {
            if (value.success) {
                activity.mWorksListAdapter.loadMoreModule.loadMoreComplete()
            } else {
                activity.mWorksListAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }
}
