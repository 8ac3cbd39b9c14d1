package app.ui.dialog

import app.ui.model.UiEventHolder

/**
 * Closes the report dialog once the empty event arrives.
 */
class ArtReportDismissObserver(
    private val owner: ArtReportDialog
) : suspend (UiEventHolder) -> Unit {
    override suspend operator fun invoke(value: UiEventHolder) {
        if (value == UiEventHolder.EmptyUiEvent) {
            // The close callback runs first. Dismissing with state loss still works after the host
            // has saved its state.
            owner.onCloseCallback?.invoke()
            owner.dismissAllowingStateLoss()
        }
    }
}
