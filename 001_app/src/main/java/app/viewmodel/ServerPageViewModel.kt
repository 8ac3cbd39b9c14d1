package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.SimpleUiAction
import app.ui.model.TransactionUiState
import com.pelnoren.bkfire.club.app.entity.ServerPage
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class ServerPageViewModel : BaseViewModel() {

    internal val stateHolder = lazyStateContainer(TransactionUiState(emptyList()))
    /**
     * Both containers are created lazily, on first access of scope or dispatcher.
     */
    internal val scope = lazy {
        stateHolder.value.state
    }
    private val eventHolder = lazyEventContainer()
    internal val dispatcher = lazy {
        eventHolder.value.events
    }
    /**
     * Paging starts at 1.
     */
    private var pageIndex = 1
    var currentPage: ServerPage? = null
    private val intentHandler = lazyActionContainer {
        // ConfirmAction loads the initial data, CancelAction loads the next page, and any other
        // action is ignored. Each one runs in its own launched coroutine.
        when (it) {
            SimpleUiAction.ConfirmAction.instance -> {
                launchInViewModel {
                    InitDataContinuation(this@ServerPageViewModel).invoke()
                }
            }
            SimpleUiAction.CancelAction.instance -> {
                launchInViewModel {
                    TransactionLoadMoreCoroutine(this@ServerPageViewModel).invoke()
                }
            }

            else -> {}
        }
    }

}
