/*
 * Loads the first page of liked history for the view model. The refreshing indicator is shown
 * while the request runs and cleared on every exit. On failure a toast is shown and the data is
 * left as it was. On success the data state is replaced and the current page is stored in
 * pendingCount.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.ui.model.LikeArtworkDataState
import app.network.RequestOptions
import app.network.safeApiCall
import app.network.repository.AIRepository
import app.network.repository.likeHistory

class LikeHistoryInitData(private val viewModel: LikeHistoryViewModel) {
    suspend fun run() {
        viewModel.intents.value.updateState { it.copy(showRefreshingUi = true) }
        // pendingCount is reset before the request, so it stays 0 after any failure.
        viewModel.pendingCount = 0
        val response = safeApiCall(RequestOptions.DEFAULT) {
            AIRepository.requestApi(10000L) { likeHistory(1) }
        }
        if (response == null) {
            viewModel.showToastRes(R.string.network_error)
            viewModel.intents.value.updateState { it.copy(showRefreshingUi = false) }
            return
        }
        val resp = response.data
        // A response without data is a server error, and its message is shown.
        if (resp == null) {
            viewModel.showToast(response.errorMessage)
            viewModel.intents.value.updateState { it.copy(showRefreshingUi = false) }
            return
        }
        val images = resp.list
        val page = resp.page
        // Loading more ends when the current page is the last one, e.g. page 1 of 1.
        val loadMoreEnd = page.current == page.last
        viewModel.pendingCount = page.current
        val dataState = LikeArtworkDataState(true, loadMoreEnd, images)
        viewModel.intents.value.updateState {
            it.copy(showRefreshingUi = false, dataState = dataState)
        }
    }
}
