/*
 * Loads more child comments for one comment on the artwork currently in state, running the load on
 * the IO dispatcher and suspending until it returns.
 */
package app.viewmodel

import app.model.CommentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMoreChildCommentJob(
    private val viewModel: ArtworkCommentViewModel,
    private val comment: CommentItem,
) {
    suspend fun loadMoreChildComment() {
        val artwork = viewModel.stateFlow.value.artwork
        withContext(Dispatchers.IO) {
            viewModel.loadChildCommentData(artwork, comment)
        }
    }

}
