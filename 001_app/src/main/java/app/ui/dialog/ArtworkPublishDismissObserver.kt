/*
 * Closes the artwork publish dialog on a refresh event, even after its state has been saved.
 */
package app.ui.dialog

import app.ui.model.HomeEvent

class ArtworkPublishDismissObserver(
    private val dialog: ArtworkPublishDialog
) : suspend (HomeEvent) -> Unit {
    override suspend fun invoke(value: HomeEvent) {
        if (value == HomeEvent.RefreshEvent) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
