/*
 * Finishes LikeHistoryFragment's load-more footer as complete or failed according to a
 * LoadMoreCompleteEvent's success flag; every other LoadMoreUiEvent is ignored.
 */
package app.ui.fragment

import app.ui.model.LoadMoreUiEvent

class LoadMoreStateCoroutine(private val fragment: LikeHistoryFragment) {

    suspend fun update(state: LoadMoreUiEvent) {
        if (state is LoadMoreUiEvent.LoadMoreCompleteEvent) {
            if (state.success) {
                fragment.mArtworkAdapter.loadMoreModule.loadMoreComplete()
            } else {
                fragment.mArtworkAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }
}
