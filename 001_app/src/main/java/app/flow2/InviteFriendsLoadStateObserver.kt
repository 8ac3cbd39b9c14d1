/*
 * Maps load-more result events onto the records adapter's load-more module and marks it complete
 * or failed. Any event other than LoadMoreCompleted is ignored.
 */
package app.flow2

import app.ui.model.LoadMoreResultEvent
import com.pelnoren.bkfire.club.app.ui.activity.InviteFriendsActivity

internal class InviteFriendsLoadStateObserver(
    private val activity: InviteFriendsActivity,
): suspend (LoadMoreResultEvent) -> Unit {
    override suspend fun invoke(value: LoadMoreResultEvent) {
        if (value is LoadMoreResultEvent.LoadMoreCompleted) {
            // Success and failure map to different module calls.
            if (value.success) {
                activity.mRecordAdapter.loadMoreModule.loadMoreComplete()
            } else {
                activity.mRecordAdapter.loadMoreModule.loadMoreFail()
            }

        }
    }
}
