package app.ui.dialog

import app.ui.model.ArtReportUiState

class ArtReportObserver(
    private val owner: ArtReportDialog,
) {
    /**
     * Passes the whole state; render must cope with unchanged fields.
     */
    suspend fun invoke(value: ArtReportUiState) {
        owner.presenter.render(value)
    }
}
