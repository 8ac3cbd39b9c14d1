package app.viewmodel

import app.async.Async
import app.network.repository.UserRepository
import app.network.RequestContext
import app.ui.model.ResultServiceUiEvent

class ArtworkErrorCoroutine(
    private val artworkId: Long,
    private val id: Long,
    private val viewModel: ArtworkCreatingViewModel
) {
    suspend operator fun invoke() {
        // The idle event is posted only when the failed artwork matches id. User info is refreshed
        // either way.
        if (artworkId == id) {
            viewModel.eventHolder.emitter.post(ResultServiceUiEvent.ResultServiceIdleUiEvent)
        }

        Async.call(RequestContext.DEFAULT) {
            UserRepository.refreshUserInfo()
        }
    }

}
