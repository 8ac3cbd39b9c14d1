/*
 * Fetches the next page of like history and appends it to the list in the view model state. Every
 * outcome ends with a LoadMoreCompleteEvent. It is false after a missing response or missing data,
 * each with its own toast. It is true after the state has been updated.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.network.repository.AIRepository
import app.network.repository.likeHistory
import app.ui.model.LikeArtworkDataState
import app.ui.model.LoadMoreUiEvent
import app.async.Async
import app.async.AsyncContext

internal suspend fun LikeHistoryViewModel.loadMoreJob()
{
    // pendingCount holds the last page loaded, so after page 2 this asks for page 3.
    val nextPage = pendingCount + 1
    val res = Async.execute(AsyncContext.DEFAULT) { AIRepository.requestApi(10000L){ likeHistory(nextPage) } }
    if(res==null)
    {
        showToastRes(R.string.network_error)
        events.value.sendEvent(LoadMoreUiEvent.LoadMoreCompleteEvent(false))
    }else if(res.data==null)
    {
        showToast(res.errorMessage)
        events.value.sendEvent(LoadMoreUiEvent.LoadMoreCompleteEvent(false))
    }else {
        val histories = res.data!!.list
        val preHistories = ArrayList(stateFlow.value.dataState.artworks)
        preHistories.addAll(histories)
        val page = res.data!!.page
        // The end flag is set when the page just received is the last one, for example current 5
        // with last 5.
        val loadMoreEnd = page.current == page.last
        // The stored page comes from the server's reply, not from nextPage.
        pendingCount = page.current
        val newDataState = LikeArtworkDataState(
                artworks = preHistories,
                isRefreshData = false,
                loadMoreEnd = loadMoreEnd
        )
        intents.value.updateState {
                it.copy(
                        dataState = newDataState
                        )
        }
        events.value.sendEvent(LoadMoreUiEvent.LoadMoreCompleteEvent(true))
    }
}
