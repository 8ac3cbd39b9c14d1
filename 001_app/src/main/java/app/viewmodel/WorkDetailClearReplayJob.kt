/*
 * Clears the comment being replied to by setting replayWorkCommentModel to null.
 */
package app.viewmodel

suspend fun workDetailClearReplayJob(
    viewModel: ArtworkCommentViewModel
){
    viewModel.updateState {
        copy(
            replayWorkCommentModel = null
        )
    }
}
