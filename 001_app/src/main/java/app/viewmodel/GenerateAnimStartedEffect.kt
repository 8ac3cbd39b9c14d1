package app.viewmodel

fun MagicDetailsViewModel.generateAnimStarted() {
    // Only generateUiState changes, and totalWorks restarts at 0 when the animation begins.
    val generateUiState = stateFlow.value.generateUiState
    val updateState = generateUiState.copy(
        showGenerateAnimShow = 2,
        totalWorks = 0
    )
    stateStore.updateState { copy(generateUiState = updateState) }
}
