package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.EmptyUiState2
import app.ui.model.StartUiAction
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers

class IntentViewModel2 : BaseViewModel() {

    private val stateContainer by lazyStateContainer(EmptyUiState2())
    private val state by lazy { stateContainer.stateFlow }
    private val eventContainer by lazyEventContainer()
    private val event by lazy { eventContainer.eventFlow }

    /**
     * Only StartUiInitAction does anything here. Every other action is silently ignored.
     */
    private val intentContainer by lazyActionContainer { intent ->
        when (intent) {
            is StartUiAction.StartUiInitAction -> {
                // The welcome initialization runs on Dispatchers.IO, off the main thread.
                launchInViewModel(dispatcher = Dispatchers.IO) {
                    welcomeInitJob()
                }
            }
            else -> {}
        }
    }
}
