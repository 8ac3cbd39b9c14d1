/*
 * Replaces only the cfgScale field of the art-room advanced config in the view model's current
 * state, keeping every other state field as it was.
 */
package app.viewmodel

internal class ArtRoomCfgScaleCoroutine(
	private val viewModel: ArtCreateViewModel,
	private val cfgScale: Float
) {
	suspend fun invoke() {
		val state = viewModel.stateFlow.value
		val advancedConfig = state.artRoomAdvancedConfigState.copy(cfgScale = cfgScale)
		viewModel.updateState {
			copy(artRoomAdvancedConfigState = advancedConfig)
		}
	}
}
