/*
 * Opens a result detail. It resets state to the new artwork id with no info, then loads the info
 * on the IO dispatcher behind a loading indicator. If the loaded status is 1 or 4, it sends an
 * event to start the result service for that artwork.
 */
package app.viewmodel

import app.ui.model.ArtworkUiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun artworkResultInitJob(
    artworkResultDetailsViewModel: ArtworkResultDetailsViewModel,
    artworkId: Long,
    resultId: String,
){
    artworkResultDetailsViewModel.updateState {
        copy(
            artworkId = artworkId,
            artworkInfo = null
        )
    }
    artworkResultDetailsViewModel.showLoading()
    withContext(Dispatchers.IO) {
        artworkResultDetailsViewModel.updateArtworkInfoCoroutine(artworkId, resultId, true)
    }
    artworkResultDetailsViewModel.hideLoading()
    val data = artworkResultDetailsViewModel.stateFlow.value.artworkInfo
    if (data?.status == 1 || data?.status == 4) {
        artworkResultDetailsViewModel.eventStore.value.sendEvent(
            ArtworkUiEvent.StartResultServiceUiEvent(artworkId)
        )
    }
}
