package app.viewmodel

import app.network.repository.AIRepository
import app.network.repository.DisplayListFunction
import app.ui.model.PublishedWorkDataUiState
import app.ui.model.PublishedWorkUiState
import app.ui.model.UploadUiEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.PublishedWork
import com.pelnoren.bkfire.club.app.entity.ServerPageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PublishedWorkViewModel.loadMore(loading: Boolean, refresh: Boolean) {
    if(loading) {
        sendBack()
    }
    // pendingRequests holds the last page loaded, so the request asks for the page after it.
    val page = pendingRequests + 1
    val response = withContext(Dispatchers.IO) {
        AIRepository.requestApi<ServerPageResponse<PublishedWork>>(10000L, DisplayListFunction(page,selectedPosition))?.data
    }
    if (loading) {
        sendDismiss()
    }
    // On failure, pendingRequests is not advanced, so the next call retries the same page.
    if(response == null){
        showToastRes(R.string.network_error)
        eventStore.channel.send(UploadUiEvent.LoadMoreFinishUiEvent(loadMore = false, hasLoadedAllItems = false))
        return
    }
    val serverPage = response.page
    val entities = response.list
    val finalList = arrayListOf<PublishedWork>().apply {
        // Page 1 replaces the list, and later pages append to the artworks already in state.
        if(page > 1){
            addAll((this@loadMore.uiState.value as PublishedWorkUiState).dataUiState.artworks)
        }
        addAll(entities)
    }
    // Everything is loaded once the server's current page equals its last page.
    val isLoadedAllData =  serverPage.current == serverPage.last
    pendingRequests = serverPage.current

    stateStore.channel.post {
        copy(
            dataUiState = PublishedWorkDataUiState(
                artworks = finalList,
                refreshing = refresh
            )
        )
    }
    eventStore.channel.send(UploadUiEvent.LoadMoreFinishUiEvent(loadMore = true, hasLoadedAllItems = isLoadedAllData))

}
