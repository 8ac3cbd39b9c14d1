/*
 * Start-screen view model that handles only StartUiInitAction, running WelcomeInitJob on the IO
 * dispatcher through launchInViewModel; every other action is ignored. The job receives this view
 * model. State and event containers are built lazily.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.EmptyUiState
import app.ui.model.LoginUiEvent
import app.ui.model.StartUiAction
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers

class IntentViewModel2 : BaseViewModel() {

    private val stateContainer by lazyStateContainer(EmptyUiState())
    private val state by lazy { stateContainer.state }
    val eventBus = lazyEventContainer<LoginUiEvent>()
    /**
     * eventBus holds the lazy container itself, so .value creates it only when eventFlow is first
     * read.
     */
    val eventFlow by lazy { eventBus.value.events }

    val actions by lazyActionContainer<StartUiAction> { intent ->
        when (intent) {
            is StartUiAction.StartUiInitAction -> {
                launchInViewModel(Dispatchers.IO) {
                    WelcomeInitJob(this@IntentViewModel2).execute()
                }
            }
            else -> {}
        }
    }
}
