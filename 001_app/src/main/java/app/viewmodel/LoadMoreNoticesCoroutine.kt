/*
 * Fetches the next page of notices on the IO dispatcher and appends it to the current list. It
 * then publishes the merged state and sends a LoadMoreCompleteEvent telling the paging UI whether
 * the load worked.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.model.NotificationModel
import app.network.repository.noticeList
import app.network.repository.UserRepository
import app.ui.model.NoticeDataUiState
import app.ui.model.NoticeUiState
import app.ui.model.PagingEvent
import app.async.Async
import kotlinx.coroutines.Dispatchers

internal suspend fun NotificationViewModel3.loadMoreNotices() {
    // loadCount holds the last loaded page number, so after page 2 this requests page 3.
    val nextPageNum = loadCount + 1
    val response = Async.run(Dispatchers.IO) {
        UserRepository.requestApi(10000L) { noticeList(nextPageNum) }
    }

    // On either failure, loadCount and the list stay unchanged and the event reports success =
    // false.
    if (response == null) {
        showToastRes(R.string.network_error)
        sideEffects.value.sendEvent(PagingEvent.LoadMoreCompleteEvent(success = false))
        return
    }

    val pageResponse = response.data
    if (pageResponse == null) {
        showToast(response.errorMessage)
        sideEffects.value.sendEvent(PagingEvent.LoadMoreCompleteEvent(success = false))
        return
    }

    // The server's current page number is stored, not nextPageNum.
    loadCount = pageResponse.page.current
    // For example, current 5 and last 5 gives true, which sets loadMoreEnd.
    val isLastPage = pageResponse.page.current >= pageResponse.page.last

    val noticeBaseResponseList = pageResponse.list
    val oldList = stateValue.value.dataUiState.dataList
    val newList = toItems(noticeBaseResponseList)
    val updatedList = mutableListOf<NotificationModel>()
    updatedList.addAll(oldList)
    updatedList.addAll(newList)

    uiState.value.updateState {
        NoticeUiState(
            dataUiState = NoticeDataUiState(
                dataList = updatedList,
                resetData = false,
                loadMoreEnd = isLastPage,
            )
        )
    }

    sideEffects.value.sendEvent(PagingEvent.LoadMoreCompleteEvent(success = true))
}
