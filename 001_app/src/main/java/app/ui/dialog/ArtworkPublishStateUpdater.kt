/*
 * Sets each artwork publish UI state it receives as the view model of the dialog's binding.
 */
package app.ui.dialog

import app.ui.model.ArtworkPublishUiState

class ArtworkPublishStateUpdater(
    private val dialog: ArtworkPublishDialog
) : suspend (ArtworkPublishUiState) -> Unit {
    override suspend fun invoke(value: ArtworkPublishUiState) {
        dialog.binding.setViewModel(value)
    }
}
