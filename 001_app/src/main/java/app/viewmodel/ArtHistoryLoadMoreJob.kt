package app.viewmodel

import app.network.repository.AIRepository
import app.network.repository.RemoteArtHistoryFunction
import app.ui.model.ArtHistoryDataUiState
import app.ui.model.ArtHistoryUiState
import app.ui.model.LoadMoreEndEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ArtHistory
import com.pelnoren.bkfire.club.app.entity.ArtHistoryResponse

suspend fun IntentViewModel6.artHistoryLoadMoreJob() {
    // The page is not advanced yet. A failed request leaves it unchanged, so the next attempt asks
    // for the same page again.
    val nextPage = page + 1
    val response = requestApi{
        AIRepository.requestApi<ArtHistoryResponse>(10000L, RemoteArtHistoryFunction(page = nextPage))
    }
    if (response == null) {
        showToastRes(R.string.network_error)
        sendEvent(LoadMoreEndEvent.LoadMoreEnded(false, false))
        return
    }
    val result = response.data
    if (result == null) {
        sendEvent(LoadMoreEndEvent.LoadMoreEnded(false, false))
        return
    }
    // Existing items come first and the new page is appended. For example, 20 loaded plus 10
    // returned gives 30.
    val currentHistories = (queryFlow.state.value as ArtHistoryUiState).dataUiState.histories
    val newHistories = result.list
    val mergedHistories = mutableListOf<ArtHistory>().apply {
        addAll(currentHistories)
        addAll(newHistories)
    }
    val pageInfo = result.page
    // On the last page, the locally stored record with id 0 is appended after the server items.
    val isCurrentEqualLast = pageInfo.current == pageInfo.last
    if (isCurrentEqualLast) {
        service.value.findById(0)?.let { artworkInfo ->
            mergedHistories.add(ArtHistory.fromArtworkInfo(artworkInfo))
        }
    }
    // The page is taken from the server's reply, not from nextPage.
    page = pageInfo.current
    // ">=" also ends paging if the reply reports a current page beyond the last.
    val loadMoreEnd = pageInfo.current >= pageInfo.last
    store.value.updateState {
        it.copy(
            dataUiState = ArtHistoryDataUiState(
                histories = mergedHistories,
                isRefresh = false,
                loadMoreEnd = loadMoreEnd
            )
        )
    }
    sendEvent(LoadMoreEndEvent.LoadMoreEnded(true, loadMoreEnd))
    // The UI is updated before this step. Each returned item is then inserted or updated locally;
    // id 0 is skipped so the local-only record is never overwritten.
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
