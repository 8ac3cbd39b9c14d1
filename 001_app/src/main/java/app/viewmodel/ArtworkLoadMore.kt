package app.viewmodel

import app.ui.model.ArtworkSearchUiState
import app.ui.model.ListEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ArtworkResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ArtworkLoadMore(context: ArtworkSearchViewModel) {
    val uiState = context.state.value.run {
        searchResultState
    }
    val searchKey = uiState.searchContent
    // With no search key there is nothing to page, but the failure event still ends load-more.
    if (searchKey == null) {
        context.showToastRes(R.string.network_error)
        context.eventHolder.poster.emit(ListEvent.LoadMoreCompleteEvent(false))
        return
    }
    // pageIndex only moves on success, so a failed request is retried with the same page.
    val nextPage = context.pageIndex + 1
    val oldList = uiState.artworks
    val data = withContext(Dispatchers.IO) {
        app.viewmodel.SearchDataJob(context, nextPage)
    }
    val responseResult: ArtworkResp? = data?.data
    if (responseResult == null) {
        context.showToastRes(R.string.network_error)
        context.eventHolder.poster.emit(ListEvent.LoadMoreCompleteEvent(false))
        return
    }
    val page = responseResult.page
    val current = page
    val list = responseResult.list
    val newList = oldList.toMutableList()
    newList.addAll(list)
    // Takes the server's page number. Load-more ends when current equals last, e.g. page 3 of 3.
    context.pageIndex = current.current
    val newUiState = uiState.copy(
        searchContent = searchKey,
        artworks = newList,
        loadMoreEnd = current.current == page.last
    )
    context.stateHolder.poster.post {
       copy(searchResultState = newUiState)
    }
    context.eventHolder.poster.emit(ListEvent.LoadMoreCompleteEvent(success = true))
}
