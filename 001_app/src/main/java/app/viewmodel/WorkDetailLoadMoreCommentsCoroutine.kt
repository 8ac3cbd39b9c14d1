/*
 * Loads more parent comments for the artwork held in the comment screen's state. The loader runs
 * on Dispatchers.IO, and the call suspends until it finishes.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WorkDetailLoadMoreCommentsCoroutine (
    private val viewModel: ArtworkCommentViewModel
)
{

    suspend operator fun invoke() {
        // The artwork is read before the thread switch, so the loader works with the artwork as it
        // was when the call began.
        val artworkData = viewModel.stateFlow.value.artwork
            withContext(Dispatchers.IO) {
                WorkDetailLoadParentComments(
                    artworkData,
                    viewModel,
                    false
                ).invoke()
            }
    }

}
