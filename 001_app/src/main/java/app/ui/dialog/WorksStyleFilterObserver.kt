package app.ui.dialog

import app.ui.model.WorksStyleFilterSelectorUiState

class WorksStyleFilterObserver(
    private val owner: WorksStyleFilterSelectorDialog,
) {
    /**
     * Passes the whole state to the binding, which rebinds unchanged fields too.
     */
    suspend fun invoke(value: WorksStyleFilterSelectorUiState) {
        owner.binding.setViewModel(value)
    }
}
