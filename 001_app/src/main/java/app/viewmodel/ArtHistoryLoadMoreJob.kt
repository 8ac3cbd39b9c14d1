/*
 * Fetches the next page of art history and appends it to the histories already in the UI state. It
 * then copies each fetched item into the local artwork store. A null response or null data sends a
 * failed LoadMoreEnded and leaves both page and state unchanged. On success, page takes the
 * server's current page and the state is replaced. LoadMoreEnded then reports whether any pages
 * remain.
 */
package app.viewmodel

import app.network.repository.AIRepository
import app.network.repository.remoteArtHistory
import app.ui.model.ArtHistoryDataUiState
import app.ui.model.ArtHistoryUiState
import app.ui.model.LoadMoreEndEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ArtHistory
import com.pelnoren.bkfire.club.app.entity.ArtHistoryResponse

suspend fun ArtHistoryViewModel.artHistoryLoadMoreJob() {
    val nextPage = page + 1
    val response = AIRepository.requestApi(10000L) {
        remoteArtHistory(nextPage)
    }
    if (response == null) {
        showToastRes(R.string.network_error)
        events.value.sendEvent(LoadMoreEndEvent.LoadMoreEnded(false, false))
        return
    }
    val result = response.data
    if (result == null) {
        events.value.sendEvent(LoadMoreEndEvent.LoadMoreEnded(false, false))
        return
    }
    val currentHistories = queryFlow.value.dataUiState.histories
    val newHistories = result.list
    val mergedHistories = mutableListOf<ArtHistory>().apply {
        addAll(currentHistories)
        addAll(newHistories)
    }
    val pageInfo = result.page
    // On the final page, the locally stored record with id 0 is added after the fetched items, if
    // it exists.
    val isCurrentEqualLast = pageInfo.current == pageInfo.last
    if (isCurrentEqualLast) {
        service.value.findById(0)?.let { artworkInfo ->
            mergedHistories.add(ArtHistory.fromArtworkInfo(artworkInfo))
        }
    }
    page = pageInfo.current
    // Example: current 3 and last 3 give loadMoreEnd true, while current 2 and last 3 give false.
    val loadMoreEnd = pageInfo.current >= pageInfo.last
    updateState {
        copy(
            dataUiState = ArtHistoryDataUiState(
                histories = mergedHistories,
                isRefresh = false,
                loadMoreEnd = loadMoreEnd
            )
        )
    }
    events.value.sendEvent(LoadMoreEndEvent.LoadMoreEnded(true, loadMoreEnd))
    // This runs after the state update and event are sent. Items with id 0 are skipped; other
    // items are inserted when absent and updated when present.
    newHistories.forEach { artHistory ->
        val id = artHistory.id
        if (id != 0L) {
            val artworkInfo = service.value.findById(id)
            val newArtworkInfo = artHistory.toArtworkInfo()
            if (artworkInfo == null) {
                service.value.insert(newArtworkInfo)
            } else {
                service.value.update(newArtworkInfo)
            }
        }
    }
}
