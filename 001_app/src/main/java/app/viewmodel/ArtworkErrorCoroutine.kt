/*
 * Sends an idle result-service event when the two ids match, then refreshes the user info on the
 * IO dispatcher whether or not they matched.
 */
package app.viewmodel

import app.async.Async
import app.network.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import app.ui.model.ResultServiceUiEvent

class ArtworkErrorCoroutine(
    private val artworkId: Long,
    private val id: Long,
    private val viewModel: ArtworkCreatingViewModel
) {
    suspend operator fun invoke() {
        if (artworkId == id) {
            viewModel.eventHolder.value.sendEvent(ResultServiceUiEvent.ResultServiceIdleUiEvent)
        }

        Async.call(Dispatchers.IO) {
            UserRepository.refreshUserInfo()
        }
    }

}
