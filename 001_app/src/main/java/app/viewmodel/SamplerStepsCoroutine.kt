package app.viewmodel

internal fun ArtRoomViewModel.samplerStepsCoroutine(samplerSteps: Int) {
    // Only samplerSteps changes. The other advanced settings keep their values.
    val advancedConfigState = getStateFlow().value.artRoomAdvancedConfigState.copy(
        samplerSteps = samplerSteps
    )

    stateHolder.value.updateState {
        it.copy(artRoomAdvancedConfigState = advancedConfigState)
    }
}
