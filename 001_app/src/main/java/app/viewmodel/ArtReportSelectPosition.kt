/*
 * Selects a report reason: if the position indexes into the current reasons list, it stores it and
 * enables reporting; otherwise nothing changes.
 */
package app.viewmodel

class ArtReportSelectPosition(
    private val viewModel: MiscViewModel,
    private val position: Int
) {
    suspend operator fun invoke() {
        val artReportUiState = viewModel.stateFlow.value
        val reasons = artReportUiState.reasons
        if (position in reasons.indices) {
            viewModel.uiState.value.updateState { it.copy(selectedPosition = position, reportEnable = true) }
        }
    }
}
