/*
 * Turns artwork-list intents into coroutine work and, for a search, fetches the first page of
 * results and publishes it. refreshData carries the behaviour: it turns the refresh indicator on,
 * resets currentPage and requests page 1 with the stored keyword. On failure it shows a
 * network-error toast and clears the indicator. On success it replaces the list state and sends a
 * LoadFinished event that says whether more pages remain. keyword and currentPage are shared by
 * handleIntent and refreshData and keep their values across intents.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.entity.Artwork
import com.pelnoren.club.app.entity.ArtworkResp
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import f4.PageStatus
import f4.RefreshStatusVO
import j4.ApiClient
import j4.ArtworkRequest
import k5.launch
import s4.ArtworkDataUiState
import s4.ArtworkListEvent
import s4.ArtworkListIntent
import s4.ArtworkListState

class ArtworkListViewModel : BaseViewModel() {

    /**
     * Set to 1 before each request and then overwritten with the page number the server reports,
     * so it follows the response rather than the request.
     */
    var currentPage = 1

    var keyword = ""


    override fun createInitialState(): IUiState {
        return ArtworkListState(
            artworkDataUiState = ArtworkDataUiState(ArrayList(), loadCompleted = false),
            refreshStatusVO = RefreshStatusVO(false)
        )
    }

    override fun handleIntent(intent: IUiIntent) {
        when (val action = intent as ArtworkListIntent) {
            //输入关键词
            is ArtworkListIntent.Search -> {
                // The keyword is stored here and again inside refreshData, so the field already
                // holds it before the launched coroutine runs.
                keyword = action.keyword
                launch { refreshData(action.keyword) }
            }
            //点击刷新的按钮
            ArtworkListIntent.Refresh -> launch { onRefresh() }
            is ArtworkListIntent.GoToPage -> launch { onPageJump(action.page) }
            is ArtworkListIntent.ItemClick -> launch { onArtworkClick(action.artwork) }
            is ArtworkListIntent.Delete -> launch { onClickDelete(action.id) }
        }
    }

    suspend fun refreshData(keyword: String) {
        this.keyword = keyword
        setUiState<ArtworkListState> {
            copy(refreshStatusVO = RefreshStatusVO(true))
        }
        currentPage = 1
        val response = ApiClient.request(
            ArtworkRequest(1, this.keyword, null, null, null)
        )

        // A null response and a null data payload both give null here and take the error branch,
        // which leaves the existing list untouched.
        val data = response?.data as ArtworkResp?
        if (data == null) {
            postToast(R.string.network_error)
            setUiState<ArtworkListState> {
                copy(refreshStatusVO = RefreshStatusVO(false))
            }
            return
        }
        currentPage = data.page.current

        val vo = ArtworkDataUiState(
            data.list.toMutableList(),
            loadCompleted = true
        )
        // For example, current 3 with last 3 gives noMoreData true, while current 1 with last 3
        // gives false.
        val noMoreData = data.page.current == data.page.last
        // The list is replaced, not appended to, and the refresh flag is cleared in the same state
        // update, so the UI never shows new data with the spinner still on.
        setUiState<ArtworkListState> {
            copy(artworkDataUiState = vo, refreshStatusVO = RefreshStatusVO(false))
        }
        val pageStatus = PageStatus(
            loadFinished = true,
            noMoreData = noMoreData
        )

        sendUiEvent(ArtworkListEvent.LoadFinished(pageStatus))
    }

    private fun onRefresh() {

    }

    private fun onPageJump(page: Int) {

    }

    private fun onArtworkClick(artwork: Artwork) {

    }

    private fun onClickDelete(artworkId: Long) {

    }
}
