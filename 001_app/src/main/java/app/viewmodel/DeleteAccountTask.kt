package app.viewmodel

import app.analytics.AnalyticsHelper
import app.async.Async
import app.network.repository.deleteAccountRequest
import app.network.repository.UserRepository
import app.ui.model.ArtworkEvent
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers

class DeleteAccountTask(val viewModel: DeleteAccountViewModel) {
    suspend fun run() {
        viewModel.sendBack()
        val resp = Async.runOn(Dispatchers.IO) {
            UserRepository.requestApi(10000L) { deleteAccountRequest() }
        }
        // The dismiss call comes before the branch, so it runs on both success and failure.
        viewModel.sendDismiss()
        // A null response counts as a network error; a non-success response shows the server's own
        // message. Only a successful response resets state and logs the deletion.
        if (resp == null) {
            viewModel.showToastRes(R.string.network_error)
        } else if (!resp.isSuccess()) {
            viewModel.showToast(resp.errorMessage)
        } else {
            viewModel.dataHolder.value.sendEvent(ArtworkEvent.Reset)
            AnalyticsHelper.trackEvent("menu_delete", null)
        }
    }
}
