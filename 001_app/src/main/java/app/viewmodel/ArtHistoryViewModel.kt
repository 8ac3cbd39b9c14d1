package app.viewmodel

import app.db.migration.ServiceLocator
import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ArtHistoryDataUiState
import app.ui.model.ArtHistoryUiState
import app.ui.model.DataUiAction
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

class ArtHistoryViewModel : BaseViewModel() {
    /**
     * Starts with an empty list, no refresh running and loadMoreEnd false.
     */
    private val store =
        lazyStateContainer(
            initialValue = ArtHistoryUiState(
                dataUiState = ArtHistoryDataUiState(
                    histories = listOf(),
                    isRefresh = false,
                    loadMoreEnd = false,
                ),
                refreshing = false,
            ),
        )
    val queryFlow: StateFlow<ArtHistoryUiState> by lazy { store.value.state }
    private val events = lazyEventContainer<ArtHistoryUiEvent>()
    private val repositoryFlow by lazy { events.value.events }

    /**
     * Each action starts its own coroutine: Refresh and Dismiss run on IO, while Delete and Retry
     * use launchInViewModel's default dispatcher.
     */
    private val intents = lazyActionContainer<DataUiAction> { intent ->
        when (intent) {
            DataUiAction.RefreshAction -> launchInViewModel(
                dispatcher = Dispatchers.IO,
                coroutine = this@ArtHistoryViewModel.ArtHistoryLoadMoreJob(),
            )
            DataUiAction.DismissAction -> launchInViewModel(
                dispatcher = Dispatchers.IO,
                coroutine = this@ArtHistoryViewModel.ArtHistoryRefreshJob(),
            )
            is DataUiAction.DeleteDataAction -> launchInViewModel(
                coroutine = this@ArtHistoryViewModel.DeleteHistoryCoroutine(id = intent.id),
            )
            DataUiAction.RetryAction -> launchInViewModel(
                coroutine = this@ArtHistoryViewModel.AddHistoryItemAction(),
            )
        }
    }
    /**
     * Exposes the action container so the UI can send DataUiAction values.
     */
    val intentsFlow get() = intents.value
    private val service by lazy { ServiceLocator.getInstance().getService() }
    /**
     * Page number used for paging; it starts at 1.
     */
    private var page = 1
}
