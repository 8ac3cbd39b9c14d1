/*
 * Sends ServiceRestartUiEvent to the view model's store only when magicId equals currentId, and
 * otherwise does nothing.
 */
package app.viewmodel

import app.ui.model.ServiceUiEvent

class MagicSuccessJob(private val magicId: Long, private val currentId: Long, private val viewModel: IntentViewModel5) {
    fun run() {
        if (magicId == currentId) {
            viewModel.getStore().sendEvent(ServiceUiEvent.ServiceRestartUiEvent)
        }
    }
}
