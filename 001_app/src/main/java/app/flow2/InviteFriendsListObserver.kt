/*
 * Applies each invite record state to the records adapter. It replaces the list by diff, ends
 * load-more when the state reports the end, and attaches the empty layout once.
 */
package app.flow2

import app.ui.model.InviteRecordState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.InviteFriendsActivity

internal class InviteFriendsListObserver(
    private val activity: InviteFriendsActivity,
): suspend (InviteRecordState) -> Unit {
    override suspend fun invoke(value: InviteRecordState) {
        activity.mRecordAdapter.setDiffNewData(value.records.toMutableList())
        // Load-more is ended only when the flag is set.
        if (value.loadMoreEnd) {
            activity.mRecordAdapter.loadMoreModule.loadMoreEnd(true)
        }
        // The check stops the empty view from being set again on every emission.
        if (!activity.mRecordAdapter.hasEmptyView()) {
            activity.mRecordAdapter.setEmptyView(R.layout.layout_invite_friends_empty)
        }
    }
}
