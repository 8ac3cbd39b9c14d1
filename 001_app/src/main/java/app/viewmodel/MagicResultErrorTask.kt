/*
 * Shows the failure dialog only when the detail screen currently holds the record with
 * magicRecordId, then refreshes user info on the IO dispatcher whether or not the dialog was
 * shown.
 */
package app.viewmodel

import app.async.Async
import app.network.repository.UserRepository
import app.ui.model.MagicUiEvent
import kotlinx.coroutines.Dispatchers

class MagicResultErrorTask(val viewModel: MagicDetailViewModel,val magicRecordId: Long) {
    suspend fun run() {
        val detailRecord = viewModel.stateFlow.value.magicRecord
        if (detailRecord != null) {
            if (magicRecordId == detailRecord.id) {
                viewModel.effectStore.value.sendEvent(MagicUiEvent.MagicResultFailedDialogUiEvent)
            }
        }
        Async.runOn(Dispatchers.IO) {
            UserRepository.refreshUserInfo()
        }
    }
}
