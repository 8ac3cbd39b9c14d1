package app.viewmodel

import app.async.Async
import app.network.repository.UserRepository
import app.ui.model.MagicUiEvent

class MagicResultErrorTask(val viewModel: MagicDetailsViewModel,val magicRecordId: Long) {
    suspend fun run() {
        val detailRecord = viewModel.getStateFlow().value.magicRecord
        // The failure dialog appears only for the record currently shown; user info is refreshed
        // either way.
        if (detailRecord != null) {
            if (magicRecordId == detailRecord.id) {
                viewModel.effectStore.value.sendEvent(MagicUiEvent.MagicResultFailedDialogUiEvent)
            }
        }
        Async.runOn(e9.c_2.b) {
            UserRepository.refreshUserInfo()
        }
    }
}
