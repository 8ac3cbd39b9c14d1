/*
 * When an artwork fails, shows the failure dialog if that artwork is the one being displayed, then
 * refreshes the user info through Async on the IO dispatcher.
 */
package app.viewmodel

import app.async.Async
import app.network.repository.UserRepository
import app.ui.model.ArtworkUiEvent
import kotlinx.coroutines.Dispatchers

class ArtworkErrorCoroutine2(
    private val viewModel: ArtworkResultDetailsViewModel,
    private val artworkId: Long
) {

    suspend operator fun invoke() {
        val originArtworkState = viewModel.stateFlow.value
        val artworkInfo = originArtworkState.artworkInfo
        // A null artworkInfo or a different id skips the dialog, but the user info refresh still
        // runs.
        if (artworkInfo != null && artworkId == artworkInfo.id) {
            viewModel.eventStore.value.sendEvent(ArtworkUiEvent.ArtworkFailedDialogUiEvent)
        }
        Async(Dispatchers.IO) {
            UserRepository.refreshUserInfo()
        }
    }
}
