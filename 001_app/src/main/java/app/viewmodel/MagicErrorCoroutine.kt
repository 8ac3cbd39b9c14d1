package app.viewmodel

import app.dispatcher.AppDispatchers
import app.async.Async
import app.network.repository.UserRepository
import app.ui.model.ServiceUiEvent

class MagicErrorCoroutine(
    private val requestId: Long,
    private val currentRequestId: Long,
    private val viewModel: IntentViewModel5
) {
    // Stops the service when the failed request is the current one, then refreshes the user info.
    suspend fun magicError() {
        // A stale request's failure leaves the service running.
        if (requestId == currentRequestId) {
            viewModel.getStore().sendEvent(ServiceUiEvent.ServiceStopUiEvent)
        }
        // User info refreshes on every failure, current or stale.
        Async.call(AppDispatchers.io) { UserRepository.refreshUserInfo() }
    }
}
