package app.viewmodel

import com.pelnoren.bkfire.club.app.lifecycle2.launchInViewModel
import com.pelnoren.bkfire.club.app.mvi.viewmodel.lazyActionContainer
import com.pelnoren.bkfire.club.app.mvi.viewmodel.lazyEventContainer
import com.pelnoren.bkfire.club.app.mvi.viewmodel.lazyStateContainer
import app.ui.model.AccountUiState
import app.ui.model.RouterUiAction
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class AccountViewModel : BaseViewModel() {
    /**
     * State starts with an empty list.
     */
    private val state = lazyStateContainer(this, AccountUiState(emptyList()))
    private val repository by lazy { state.value.getState() }

    val events = lazyEventContainer(this)
    private val authRepository by lazy { events.value.getEvents() }

    /**
     * Each HandleRouterUiIntent launches its own job in the view model scope. Other action types
     * do nothing.
     */
    val routerSubscription = lazyActionContainer<RouterUiAction>(this, action = {
        when (it) {
            is RouterUiAction.HandleRouterUiIntent -> {
                val job = AccountRouterJob(it.uri, this)
                launchInViewModel { job.execute() }
            }
        }
    })
}
