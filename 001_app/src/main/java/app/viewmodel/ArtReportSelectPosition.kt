package app.viewmodel

class ArtReportSelectPosition(
    private val viewModel: ArtReportViewModel,
    private val position: Int
) {
    suspend operator fun invoke() {
        val artReportUiState = viewModel.stateFlow.value.value
        val reasons = artReportUiState.reasons
        // A position outside the reasons list is ignored, so neither the selection nor the report
        // button changes.
        if (position in reasons.indices) {
            viewModel.stateHolder.store.update { it.copy(selectedPosition = position, reportEnable = true) }
        }
    }
}
