package app.viewmodel

import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import app.ui.model.Actions
import app.ui.model.MagicHistoryDataUiState
import com.pelnoren.bkfire.club.app.ui.model.MagicHistoryUiEvent
import app.ui.model.MagicHistoryUiState
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.lifecycle2.launchInViewModel
import kotlinx.coroutines.Dispatchers

class MagicHistoryViewModel:BaseViewModel() {
    /**
     * Starts with an empty list, not refreshing, and loadMoreEnd false, so the first load-more is
     * allowed.
     */
    private val stateContainer = lazyStateContainer(MagicHistoryUiState(
        dataUiState= MagicHistoryDataUiState(
            histories = listOf(),
            isRefresh = false,
            loadMoreEnd = false,
        ),
        refreshing = false,
    ))
    /**
     * Created on first use from the state container.
     */
    private val repository by lazy {
        stateContainer.value.state
    }
    private val uiEvents = lazyEventContainer<MagicHistoryUiEvent,MagicHistoryViewModel>()
    private val apiProvider by lazy {
        uiEvents.value.events
    }
    /**
     * Refresh and LoadMore run on Dispatchers.IO. Delete is launched without a dispatcher
     * argument.
     */
    private val intentHandler = lazyActionContainer<Actions,MagicHistoryViewModel>{
            val viewModel = this@MagicHistoryViewModel
            when(it) {
                Actions.Refresh -> {
                    viewModel.launchInViewModel(Dispatchers.IO) {
                        MagicHistoryRefresh(viewModel)
                    }
                }
                Actions.LoadMore -> {
                    viewModel.launchInViewModel(Dispatchers.IO) {
                        LoadMoreMagicCoroutine(viewModel)
                    }
                }
                is Actions.Delete -> {
                    // The Delete action's id is passed on as the index.
                    val index = it.id
                    viewModel.launchInViewModel {
                        DeleteMagicHistory(viewModel,index)
                    }
                }
            }
    }
    private val serviceHolder by lazy {
       ServiceLocator.getInstance().getService()
    }
    /**
     * Page numbering starts at 1.
     */
    private var pageIndex = 1
}
