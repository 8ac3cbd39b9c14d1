/*
 * Holds an account state container that starts with no histories, a router event container, and an
 * action container. The action container's handler turns each router intent into an
 * AccountRouterJob launched in the view model scope. The job reports back through the same event
 * container.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.AccountUiState
import app.ui.model.RouterUiAction
import app.ui.model.RouterUiEvent
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class AccountViewModel : BaseViewModel() {
    private val state = lazyStateContainer(AccountUiState(histories = emptyList()))
    private val repository by lazy { state.value.state }

    val events = lazyEventContainer<RouterUiEvent>()
    private val authRepository by lazy { events.value.events }

    /**
     * Each HandleRouterUiIntent gets its own job built from the intent's URI and this view model.
     */
    val routerSubscription = lazyActionContainer<RouterUiAction>(handler = {
        when (it) {
            is RouterUiAction.HandleRouterUiIntent -> {
                val job = AccountRouterJob(it.uri, this)
                launchInViewModel { job.execute() }
            }
        }
    })
}
