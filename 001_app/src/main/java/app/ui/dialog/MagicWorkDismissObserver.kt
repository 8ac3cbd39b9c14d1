/*
 * Dismisses the magic work publish dialog, allowing state loss, when the empty result event
 * arrives; it ignores every other event.
 */
package app.ui.dialog

import app.ui.model.ResultUiEvent

class MagicWorkDismissObserver(
    private val dialog: MagicWorkPublishDialog
) : suspend (ResultUiEvent) -> Unit {
    override suspend fun invoke(value: ResultUiEvent) {
        if (value == ResultUiEvent.ResultEmptyUiEvent) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
