package app.viewmodel

fun MagicDetailViewModel.generateAnimStarted() {
    // Only generateUiState changes: state 2 (animating), and progress restarts at 0 when the
    // animation begins.
    val generateUiState = stateFlow.value.generateUiState
    val updateState = generateUiState.copy(
        generateState = 2,
        generateProgress = 0
    )
    stateStore.value.updateState { it.copy(generateUiState = updateState) }
}
