package app.viewmodel

internal class ArtRoomCfgScaleCoroutine(
	private val viewModel: ArtRoomViewModel,
	private val cfgScale: Float
) {
	suspend fun invoke() {
		val state = viewModel.uiState.value
		// Only cfgScale changes. The other advanced settings are copied from the current state,
		// and the value is not range-checked.
		val advancedConfig = state.artRoomAdvancedConfigState.copy(cfgScale = cfgScale)
		viewModel.stateHolder.value.updateState {
			copy(artRoomAdvancedConfigState = advancedConfig)
		}
	}
}
