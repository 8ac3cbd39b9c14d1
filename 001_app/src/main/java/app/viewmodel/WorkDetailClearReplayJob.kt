package app.viewmodel

suspend fun workDetailClearReplayJob(
    viewModel: WorkDetailViewModel
){
    // Clears only the reply target; all other state fields are kept.
    viewModel.getStateContainer().updateState {
        copy(
            replayWorkCommentModel = null
        )
    }
}
