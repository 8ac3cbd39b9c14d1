/*
 * Deletes the artwork shown in a details view model. Nonzero ids are deleted through the server
 * and id 0 only from the local database, and then the success is broadcast. Loading is shown after
 * the id check and hidden on each early return and at the end. Failures show a toast and return
 * before any success event is sent.
 */
package app.viewmodel

import app.analytics.AnalyticsHelper
import app.db.migration.ServiceLocator
import app.network.repository.AIRepository
import app.network.repository.ArtworkRequest
import app.ui.model.ArtworkUiEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteArtworkCoroutine(private val viewModel: ArtworkResultDetailsViewModel) {

    suspend fun run() {
        val artworkId = viewModel.stateFlow.value.artworkInfo?.id
        if (artworkId == null) {
            viewModel.showToastRes(R.string.error)
            return
        }
        viewModel.showLoading()

        if (artworkId != 0L) {
            val chatBotResponse = withContext(Dispatchers.IO) {
                AIRepository.requestApi(10000L, ArtworkRequest(artworkId))
            } ?: run {
                viewModel.showToastRes(R.string.network_error)
                viewModel.hideLoading()
                return
            }
            if (!chatBotResponse.isSuccess()) {
                viewModel.showToast(chatBotResponse.errorMessage)
                viewModel.hideLoading()
                return
            }
        } else {
            // An id of 0 is only removed from the local database
            val dao = ServiceLocator.getDatabase().artworkDao()
            // If no row matches, nothing is deleted, but the code still falls through to the
            // success event below.
            dao.findById(artworkId)?.let {
                dao.delete(it)
            }
        }
        // This is reached from both branches, so listeners get the same id whether the delete was
        // remote or local.
        FlowBus.post(
            "event_artwork_delete_success", artworkId
        )
        AnalyticsHelper.trackEvent(
            "history_delete",
            mapOf(
                "history_id" to artworkId.toString(),
                "history_type" to "art"
            )
        )
        viewModel.eventStore.value.sendEvent(ArtworkUiEvent.DeleteSuccessUiEvent)
        viewModel.hideLoading()


    }
}
