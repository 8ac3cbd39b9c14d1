/*
 * Holds the state, one-off events and action handling for the magic history list, each built
 * lazily. Actions are mapped to coroutines that run helper objects, and each helper is given this
 * view model.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import app.ui.model.MagicHistoryDataUiState
import app.db.migration.ServiceLocator
import app.ui.model.LoadMoreEvent2
import com.pelnoren.bkfire.club.app.ui.model.MagicHistoryAction
import app.ui.model.MagicHistoryUiState
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.lifecycle2.launchInViewModel
import kotlinx.coroutines.Dispatchers

class MagicHistoryViewModel:BaseViewModel() {
    /**
     * The list starts empty, with refreshing off and the end of loading not reached.
     */
    val stateContainer = lazyStateContainer(MagicHistoryUiState(
        dataUiState= MagicHistoryDataUiState(
            histories = listOf(),
            isRefresh = false,
            loadMoreEnd = false,
        ),
        refreshing = false,
    ))
    /**
     * Reading uiState forces stateContainer to be created on first access.
     */
    val uiState by lazy {
        stateContainer.value.state
    }
    val uiEvents = lazyEventContainer<LoadMoreEvent2>()
    val loadMoreEvent by lazy {
        uiEvents.value.events
    }
    /**
     * Load and Reset run the same refresh on the IO dispatcher, and LoadMore also runs on IO.
     * Delete is launched without a dispatcher argument.
     */
    val actionHandler = lazyActionContainer<MagicHistoryAction>{
            val viewModel = this@MagicHistoryViewModel
            when(it) {
                MagicHistoryAction.Load, MagicHistoryAction.Reset -> {
                    viewModel.launchInViewModel(Dispatchers.IO) {
                        MagicHistoryRefresh(viewModel).refreshData()
                    }
                }
                MagicHistoryAction.LoadMore -> {
                    viewModel.launchInViewModel(Dispatchers.IO) {
                        LoadMoreMagicCoroutine(viewModel).invokeSuspend()
                    }
                }
                is MagicHistoryAction.DeleteArtwork -> {
                    // A delete without an id changes nothing.
                    val index = it.id ?: return@lazyActionContainer
                    viewModel.launchInViewModel {
                        DeleteMagicHistory(viewModel,index).run()
                    }
                }
            }
    }
    /**
     * The DAO is only fetched from ServiceLocator on first use.
     */
    val magicRecordDao = lazy {
       ServiceLocator.getInstance().magicRecordDao()
    }
    /**
     * Each action builds a new helper object, so this counter on the view model outlasts a single
     * call. It starts at 1.
     */
    var pageIndex = 1
}
