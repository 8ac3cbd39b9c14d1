/*
 * Stores the given comment as replayWorkCommentModel, optionally pauses, then sends
 * RefreshStartUiEvent.
 */
package app.viewmodel

import app.model.CommentItem
import app.ui.model.LoadMoreUiEvent2
import kotlinx.coroutines.delay

internal class ClickReplayTask(
    private val request: CommentItem,
    private val viewModel: ArtworkCommentViewModel,
    private val withDelay: Boolean,
) {
    suspend operator fun invoke() {
        // LoadMore items return early, with no state change and no event.
        if (request.type == CommentItem.CommentType2.LoadMore) return
        viewModel.updateState {
            copy(
                replayWorkCommentModel = request,
            )
        }
        if (withDelay) {
            // A 200 ms pause between the state update and the refresh event.
            delay(200)
        }
        viewModel.eventHolder.value.sendEvent(LoadMoreUiEvent2.RefreshStartUiEvent)
    }
}
