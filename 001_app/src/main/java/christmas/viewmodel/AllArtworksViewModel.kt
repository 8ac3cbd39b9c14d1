/*
 * Actions arrive through eventSubscription. Refresh and load-more both run loadWorks on the IO
 * dispatcher, and the two vote actions launch vote and voteStateChange without a dispatcher
 * argument. loadWorks is the only place that changes currentPage. Each call of it ends by sending
 * LoadDataFinish after the state update, whether the request succeeded or not.
 */
package christmas.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.storage.AppConfig2
import app.viewstate.AllArtworksUiState
import app.viewstate.ArtworksAction
import app.viewstate.ArtworksEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.christmas.repository.ChristmasRepository
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers

/**
 * All works of the contest (api/activity/list), page by page, and the votes cast on them
 * ([vote], [voteStateChange]).
 */
class AllArtworksViewModel : BaseViewModel() {

    /** The last page loaded; pages count from 1. */
    private var currentPage = 0

    val state = lazyStateContainer(AllArtworksUiState())
    val uiState by lazy { state.value.state }

    private val eventContainer = lazyEventContainer<ArtworksEvent>()
    val events by lazy { eventContainer.value.events }

    val eventSubscription = lazyActionContainer<ArtworksAction> { action ->
        when (action) {
            ArtworksAction.RefreshData -> launchInViewModel(Dispatchers.IO) { loadWorks(true) }
            ArtworksAction.LoadData -> launchInViewModel(Dispatchers.IO) { loadWorks(false) }
            is ArtworksAction.VoteStateChange -> launchInViewModel { voteStateChange(action.id) }
            is ArtworksAction.WorksVote -> launchInViewModel { vote(action.position) }
        }
    }

    /**
     * A refresh loads the first page and replaces the list; otherwise the next page is appended.
     * A failed request keeps the list and reports requestSuccess false.
     */
    private suspend fun loadWorks(refresh: Boolean) {
        val activity = AppConfig2.christmasActivity()
        // E.g. after page 2 has loaded, a load-more asks for page 3, while a refresh asks for page
        // 1 whatever currentPage holds.
        val page = if (refresh) 1 else currentPage + 1
        // With no contest activity configured, no request is made: response stays null and the
        // failure branch runs.
        val response = activity?.let {
            ChristmasRepository.requestApi(10_000L) {
                ChristmasRepository.fetchWorksList(it.id, page)
            }
        }
        val data = response?.data
        if (data == null) {
            // A null response shows the generic network error string; a response without data
            // shows its own error message.
            if (response == null) showToastRes(R.string.network_error) else showToast(response.errorMessage)
            state.value.updateState {
                // initData becomes true even on failure, and refreshData and loadMoreData record
                // which kind of load just ended.
                it.copy(initData = true, requestSuccess = false, refreshData = refresh, loadMoreData = !refresh)
            }
        } else {
            // currentPage is taken from the page info in the response, not from the page number
            // that was requested.
            currentPage = data.page.current
            // noMoreData is set once the current page reaches the last one; e.g. current 3 and
            // last 3 give true, and current 2 and last 3 give false.
            state.value.updateState {
                it.copy(
                    initData = true,
                    works = if (refresh) data.list else it.works + data.list,
                    requestSuccess = true,
                    refreshData = refresh,
                    loadMoreData = !refresh,
                    noMoreData = data.page.current >= data.page.last,
                )
            }
        }
        eventContainer.value.sendEvent(ArtworksEvent.LoadDataFinish)
    }
}
