/*
 * Fetches the next page of published works on the IO dispatcher, adds it to the artworks already
 * in state, and stores the merged list in the state holder. It then sends a LoadMoreFinish event
 * saying whether the last server page was reached. pendingRequests keeps the last page the server
 * confirmed, so each call builds on the page the previous call stored.
 */
package app.viewmodel

import app.network.repository.AIRepository
import app.network.repository.displayList
import app.ui.model.PublishedWorkDataUiState
import app.ui.model.PublishedWorkUiState
import app.ui.model.UploadUiEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.PublishedWork
import com.pelnoren.bkfire.club.app.entity.ServerPageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun IntentHandlerViewModel.loadMore(loading: Boolean, refresh: Boolean) {
    if(loading) {
        showLoading()
    }
    // Next page after the last confirmed one, e.g. pendingRequests 2 requests page 3.
    val page = pendingRequests + 1
    val response = withContext(Dispatchers.IO) {
        AIRepository.requestApi(10000L) { displayList(page, selectedPosition) }?.data
    }
    if (loading) {
        hideLoading()
    }
    // On failure the state and pendingRequests stay unchanged.
    if(response == null){
        showToastRes(R.string.network_error)
        effects.value.sendEvent(UploadUiEvent.LoadMoreFinish(success = false, loadMoreEnd = false))
        return
    }
    val serverPage = response.page
    val entities = response.list
    val finalList = arrayListOf<PublishedWork>().apply {
        // Page 1 replaces the list instead of appending to it.
        if(page > 1){
            addAll(state.value.dataUiState.artworks)
        }
        addAll(entities)
    }
    // For example, current 5 with last 5 means there is nothing more to load.
    val isLoadedAllData =  serverPage.current == serverPage.last
    pendingRequests = serverPage.current

    stateHolder.value.updateState {
        it.copy(
            dataUiState = PublishedWorkDataUiState(
                artworks = finalList,
                refreshing = refresh
            )
        )
    }
    effects.value.sendEvent(UploadUiEvent.LoadMoreFinish(success = true, loadMoreEnd = isLoadedAllData))

}
