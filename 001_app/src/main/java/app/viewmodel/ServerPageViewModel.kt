/*
 * Holds transaction list state, which starts as an empty mutable list, and a stream of
 * load-finished events, and maps SimpleUiAction intents to coroutines launched in the view model
 * scope. ConfirmAction launches a coroutine that calls TransactionLoadData with this view model
 * and page 1. CancelAction runs TransactionLoadMoreCoroutine, which is handed this view model.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.LoadMoreFinishEvent
import app.ui.model.SimpleUiAction
import app.ui.model.TransactionUiState
import com.pelnoren.bkfire.club.app.entity.ServerPage
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class ServerPageViewModel : BaseViewModel() {

    internal val stateHolder = lazyStateContainer(TransactionUiState(mutableListOf()))
    internal val scope = lazy {
        stateHolder.value.state
    }
    internal val eventHolder = lazyEventContainer<LoadMoreFinishEvent>()
    internal val dispatcher = lazy {
        eventHolder.value.events
    }
    /**
     * Starts at 1, the same page number ConfirmAction passes.
     */
    internal var pageIndex = 1
    var currentPage: ServerPage? = null
    val intentHandler = lazyActionContainer<SimpleUiAction> {
        when (it) {
            SimpleUiAction.ConfirmAction -> {
                launchInViewModel {
                    TransactionLoadData(this@ServerPageViewModel, 1)
                }
            }
            SimpleUiAction.CancelAction -> {
                launchInViewModel {
                    TransactionLoadMoreCoroutine(this@ServerPageViewModel).invoke()
                }
            }
        }
    }

}
