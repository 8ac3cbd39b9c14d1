/*
 * Loads the next page of search results on the IO dispatcher and appends it to the artworks
 * already shown. Each return path sends a LoadMoreCompleteEvent: false when the search key or the
 * response is missing, true after the state update.
 */
package app.viewmodel

import app.ui.model.ArtworkSearchUiState
import app.ui.model.ListEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ArtworkResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun artworkLoadMore(context: ArtworkSearchViewModel) {
    val uiState = context.getState().value.run {
        searchResultState
    }
    val searchKey = uiState.searchContent
    // Without a search key there is no page to fetch, so the load is reported as failed and
    // currentPage is left unchanged.
    if (searchKey == null) {
        context.showToastRes(R.string.network_error)
        context.eventHolder.value.sendEvent(ListEvent.LoadMoreCompleteEvent(false))
        return
    }
    // currentPage only moves after a successful response, and then to the server's reported page,
    // so a failed request asks for the same page again.
    val nextPage = context.currentPage + 1
    val oldList = uiState.artworks
    val data = withContext(Dispatchers.IO) {
        SearchDataJob(context, nextPage, searchKey).run()
    }
    val responseResult: ArtworkResp? = data?.data
    if (responseResult == null) {
        context.showToastRes(R.string.network_error)
        context.eventHolder.value.sendEvent(ListEvent.LoadMoreCompleteEvent(false))
        return
    }
    val page = responseResult.page
    val current = page
    val list = responseResult.list
    val newList = oldList.toMutableList()
    newList.addAll(list)
    context.currentPage = current.current
    // For example, a server current of 3 with a last of 3 sets loadMoreEnd, which marks that no
    // further page exists.
    val newUiState = uiState.copy(
        searchContent = searchKey,
        artworks = newList,
        loadMoreEnd = current.current == page.last
    )
    context.updateState {
       copy(searchResultState = newUiState)
    }
    context.eventHolder.value.sendEvent(ListEvent.LoadMoreCompleteEvent(success = true))
}
