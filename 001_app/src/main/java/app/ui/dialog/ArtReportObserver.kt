package app.ui.dialog

import app.ui.model.ArtReportUiState

class ArtReportObserver(
    private val owner: ArtReportDialog,
) {
    /**
     * Passes the whole state to the binding, which rebinds unchanged fields too.
     */
    suspend fun invoke(value: ArtReportUiState) {
        owner.binding.setOptions(value)
    }
}
