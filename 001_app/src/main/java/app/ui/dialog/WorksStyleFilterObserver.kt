package app.ui.dialog

import app.ui.model.WorksStyleFilterSelectorUiState

class WorksStyleFilterObserver(
    private val owner: WorksStyleFilterSelectorDialog,
) {
    /**
     * Passes the whole state; render must cope with unchanged fields.
     */
    suspend fun invoke(value: WorksStyleFilterSelectorUiState) {
        owner.presenter.render(value)
    }
}
