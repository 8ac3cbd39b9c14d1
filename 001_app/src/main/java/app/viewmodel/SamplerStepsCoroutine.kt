package app.viewmodel

/**
 * Copies the current advanced art-room config with a new sampler step count and writes it back
 * into the view state.
 */
internal fun ArtCreateViewModel.samplerStepsCoroutine(samplerSteps: Int) {
    val advancedConfigState = stateFlow.value.artRoomAdvancedConfigState.copy(
        samplerSteps = samplerSteps
    )

    updateState {
        copy(artRoomAdvancedConfigState = advancedConfigState)
    }
}
