/*
 * Loads a page of the user's displayed artworks, sorted by "recently", into
 * ArtworkDetailViewModel. It either refreshes from page 1 or appends the page after
 * viewModel.counter. The API call runs on the IO dispatcher with a 10 second limit. On failure it
 * shows a toast, hides the refreshing indicator and, when loading more, sends a
 * LoadMoreCompleteEvent(false). On success it merges the lists, saves the current page in counter
 * and replaces the UI state.
 */
package app.viewmodel

import app.dispatcher.AppDispatchers
import app.async.Async
import app.network.repository.AIRepository
import app.ui.model.LoadEvent
import app.ui.model.ApprovedArtworkUiState
import app.ui.model.AuthorArtworkDataState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ArtworkResp

internal class RequestArtworkDataJob(
    private val refresh: Boolean,
    private val viewModel: ArtworkDetailViewModel,
) {
    suspend fun run() {
        if (refresh) {
            viewModel.intentStore.value.updateState {
                it.copy(
                    showRefreshingUi = true,
                )
            }
        }
        // The offset is a page number, so with counter 3 a load-more asks for page 4; counter is
        // updated from the response below.
        val offset = if (refresh) 1 else viewModel.counter + 1
        val result = Async.run(AppDispatchers.io) {
            AIRepository.requestApi(
                10_000L
            ) {
                AIRepository.api.listUserDisplays(offset, "recently", null, null)
            }
        }
        // A null result is reported as a network error.
        if (result == null) {
            viewModel.showToastRes(R.string.network_error)
            viewModel.intentStore.value.updateState {
                it.copy(showRefreshingUi = false)
            }
            if (!refresh) viewModel.effectStore.value.sendEvent(LoadEvent.LoadMoreCompleteEvent(false))
            return
        }
        // A result without data shows the message from the server instead.
        val artworkResp = result.data as ArtworkResp?
        if (artworkResp == null) {
            viewModel.showToast(result.errorMessage)
            viewModel.intentStore.value.updateState {
                it.copy(
                    showRefreshingUi = false,
                )
            }
            if (!refresh) viewModel.effectStore.value.sendEvent(LoadEvent.LoadMoreCompleteEvent(false))
            return
        }
        var showArtworks = artworkResp.list
        val waitingRefreshArtworks = viewModel.stateFlow.value.dataState.artworks
        if (!refresh) {
            //保留旧的作品列表,追加新的作品列表
            val newArtworks = waitingRefreshArtworks.toMutableList()
            newArtworks.addAll(showArtworks)
            showArtworks = newArtworks
        }
        //判定是否为全部加载完毕
        val page = artworkResp.page
        // The list counts as fully loaded once the current page equals the last page.
        val isLoadMoreEnd = page.current == page.last
        viewModel.counter = page.current
        val stateData = AuthorArtworkDataState(
            isRefreshData = refresh,
            loadMoreEnd = isLoadMoreEnd,
            artworks = showArtworks
        )
        // A new state is built instead of copying the old one, so any other fields take their
        // constructor values.
        viewModel.intentStore.value.updateState {
            ApprovedArtworkUiState(
                showRefreshingUi = false,
                dataState = stateData
            )
        }
        // Only load-more calls get a completion event; a refresh ends by hiding the indicator.
        if (!refresh) viewModel.effectStore.value.sendEvent(LoadEvent.LoadMoreCompleteEvent(true))
    }
}
