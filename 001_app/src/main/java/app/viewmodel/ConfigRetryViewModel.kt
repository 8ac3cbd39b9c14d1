/*
 * Holds an empty UI state and an event channel, and maps its one cancel action to a fresh call of
 * loginByUUID launched in the view model. The containers are built lazily, so stateFlow and
 * intentState reach them only when first read.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.ActionHandler
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ArtRoomUiEvent
import app.ui.model.CancelUiAction
import app.ui.model.EmptyUiState3
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class ConfigRetryViewModel : BaseViewModel() {
    private val store = lazyStateContainer(
        initialState = EmptyUiState3()
    )
    val stateFlow by lazy { store.value.state }
    val eventStore = lazyEventContainer<ArtRoomUiEvent>()
    val intentState by lazy { eventStore.value.events }

    val intents: ActionHandler<CancelUiAction> by lazyActionContainer<CancelUiAction> { action: CancelUiAction ->
        when (action) {
            CancelUiAction.CancelAction -> {
                launchInViewModel { loginByUUID() }
            }
        }
    }
}
