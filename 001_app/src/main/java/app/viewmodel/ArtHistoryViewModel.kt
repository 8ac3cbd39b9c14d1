/*
 * Holds the art-history screen's state, its one-off LoadMoreEndEvent stream and its action
 * handling. The state starts with an empty history list and every refresh and end flag false, and
 * updateState is the single place it is rewritten. Each DataUiAction sent through intents launches
 * its own coroutine, and that coroutine hands this view model to a separate job object or
 * extension function. Those can reach updateState, the dao in service and the page counter.
 */
package app.viewmodel

import app.db.migration.ServiceLocator
import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ArtHistoryDataUiState
import app.ui.model.ArtHistoryUiState
import app.ui.model.DataUiAction
import app.ui.model.LoadMoreEndEvent
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

class ArtHistoryViewModel : BaseViewModel() {
    val store =
        lazyStateContainer(
            initialState = ArtHistoryUiState(
                dataUiState = ArtHistoryDataUiState(
                    histories = listOf(),
                    isRefresh = false,
                    loadMoreEnd = false,
                ),
                refreshing = false,
            ),
        )
    /**
     * Reading this first forces the lazy state container, so the container is not created until
     * the flow is first collected or read.
     */
    val queryFlow: StateFlow<ArtHistoryUiState> by lazy { store.value.state }
    val events = lazyEventContainer<LoadMoreEndEvent>()
    /**
     * Exposes the event container's stream, and reading it also creates the container on first
     * access.
     */
    val repositoryFlow by lazy { events.value.events }

    /**
     * Replaces the state with the one [action] builds from the current state.
     */
    fun updateState(action: ArtHistoryUiState.() -> ArtHistoryUiState) {
        store.value.updateState(action)
    }

    /**
     * Each action starts its own coroutine: DismissAction (refresh) and RefreshAction (next page)
     * run on IO, while Delete and Retry use launchInViewModel's default dispatcher.
     */
    private val intents = lazyActionContainer<DataUiAction> { intent ->
        when (intent) {
            DataUiAction.RefreshAction -> launchInViewModel(Dispatchers.IO) {
                artHistoryLoadMoreJob()
            }
            DataUiAction.DismissAction -> launchInViewModel(Dispatchers.IO) {
                ArtHistoryRefreshJob(this@ArtHistoryViewModel).refreshData()
            }
            is DataUiAction.DeleteDataUiIntent -> launchInViewModel {
                DeleteHistoryCoroutine(this@ArtHistoryViewModel, id = intent.id).run()
            }
            DataUiAction.RetryAction -> launchInViewModel {
                AddHistoryItemAction(this@ArtHistoryViewModel).run()
            }
        }
    }
    /**
     * The getter forces the lazy action container, so the action handler is only built the first
     * time this is read.
     */
    val intentsFlow get() = intents.value
    /**
     * Kept as a Lazy, so the dao is fetched from ServiceLocator only when .value is first read.
     */
    val service = lazy { ServiceLocator.getInstance().artworkInfoDao() }
    /**
     * Starts at 1 and is public and mutable, so code outside this class can change it.
     */
    var page = 1
}
