/*
 * Reacts to like UI events: a like status change redraws just that row with a payload, and a
 * start-refresh event plays the refresh animation.
 */
package app.ui.fragment

import app.ui.model.LikeUiEvent

class DiscoverWorksUiEventObserver(private val fragment: DiscoverWorksFragment) :
    suspend (LikeUiEvent) -> Unit {
    override suspend fun invoke(uiEvent: LikeUiEvent) {
        if (uiEvent is LikeUiEvent.LikeStatusChangeEvent) {
            fragment.mWorksListAdapter.notifyItemChanged(
                uiEvent.position,
                "payload_upload_like"
            )
        } else if (uiEvent == LikeUiEvent.StartRefreshEvent) {
            fragment.binding.refreshLayout.autoRefreshAnimationOnly()
        }
    }
}
