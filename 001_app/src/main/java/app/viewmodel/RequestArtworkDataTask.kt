/*
 * Fetches one page of the artwork list, optionally for atUserId, either restarting at page 1
 * (refresh) or continuing past the last loaded page (load more). The view model's pendingCount
 * holds the last page the server reported, and only a success advances it. On success, the page is
 * merged and the whole UI state is replaced. On either failure the refreshing flag is cleared and
 * a failed LoadMoreCompleteEvent is sent, with artworks and pendingCount left as they were.
 */
package app.viewmodel

import kotlinx.coroutines.withContext
import app.network.repository.AIRepository
import app.network.repository.artworkDisplayList
import app.ui.model.ArtworkSource
import app.ui.model.AuthorArtworkDataState
import app.ui.model.AuthorArtworkUiState
import app.ui.model.LoadMoreEvent
import com.pelnoren.bkfire.club.R
import kotlinx.coroutines.Dispatchers

class RequestArtworkDataTask(
    private val viewModel: ArtworkIntentViewModel,
    private val loadMoreOrRefresh: Boolean,
    private val order: ArtworkSource,
    private val atUserId: Long?,
    private val doing: List<Long>?
) {

    suspend fun run() {
        // Only a refresh raises the refreshing flag; a load more is ended by the
        // LoadMoreCompleteEvent instead.
        if (loadMoreOrRefresh) {
            viewModel.updateState { copy(showRefreshingUi = true) }
        }
        // For example, after page 3 loads pendingCount is 3, so a load more asks for page 4.
        val pageNum = if (loadMoreOrRefresh) {
            1
        } else {
            viewModel.pendingCount + 1
        }

        // Maps the sort choice to the order string the list call takes.
        val value = when (order) {
            ArtworkSource.NEWEST -> {
                "recently"
            }

            ArtworkSource.HOT -> {
                "star"
            }
        }
        val response = withContext(Dispatchers.IO) {
            AIRepository.requestApi(10000L) {
                artworkDisplayList(pageNum, atUserId, value, doing)
            }
        }
        if (response == null) {
            viewModel.showToastRes(R.string.network_error)
            viewModel.updateState { copy(showRefreshingUi = false) }
            viewModel.eventStore.value.sendEvent(
                LoadMoreEvent.LoadMoreCompleteEvent(
                    success = false
                )
            )
            return
        }
        val data = response.data
        if (data == null) {
            viewModel.showToast(response.errorMessage)
            viewModel.updateState { copy(showRefreshingUi = false) }
            viewModel.eventStore.value.sendEvent(
                LoadMoreEvent.LoadMoreCompleteEvent(
                    success = false
                )
            )
            return
        }
        val currentData = viewModel.stateFlow.value.dataState.artworks
        val newData = data.list
        // A load more appends the new page to the current artworks; a refresh discards them.
        val targetData = if (!loadMoreOrRefresh) {
            currentData.toMutableList().apply { addAll(newData) }
        } else {
            newData
        }
        // Paging ends when the current page equals the last one, for example page 4 of 4.
        val isLoadMoreEnd =
            (data.page.current == data.page.last)
        // Stores the page the server says it returned, not the requested one.
        viewModel.pendingCount = data.page.current
        val newArtworks = AuthorArtworkDataState(isRefreshData = loadMoreOrRefresh, loadMoreEnd = isLoadMoreEnd, artworks = targetData)
        viewModel.eventStore.value.sendEvent(LoadMoreEvent.LoadMoreCompleteEvent(true))
        // A new state is built rather than copied, so any other constructor fields take their
        // defaults.
        viewModel.updateState {
            AuthorArtworkUiState(
                showRefreshingUi = false,
                dataState = newArtworks,
            )
        }
    }

}
