/*
 * Holds the weekly-top screen's state, event and action containers, all created lazily. stateLazy
 * and effectLazy read the state and event streams from their containers on first access. Sending
 * the refresh action launches a WeeklyTopInitData run bound to this view model.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.PublishedWorkUiAction
import app.ui.model.WeeklyTopUiState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

class StateIntentViewModel : BaseViewModel() {
    val store = lazyStateContainer(WeeklyTopUiState())
    /**
     * Reading stateLazy forces the store's creation, so both refer to the same state container.
     */
    val stateLazy = lazy { store.value.state }

    val savedStateHolder = lazyEventContainer<IUiEvent>()
    val effectLazy = lazy { savedStateHolder.value.events }

    /**
     * Refresh is the only action handled. It reloads through WeeklyTopInitData.
     */
    val intentHandler = lazyActionContainer<PublishedWorkUiAction> {
        when(it) {
            PublishedWorkUiAction.RefreshPublishedWorkUiAction -> {
                // The run is launched in the view model's scope, so it outlives the action
                // callback.
                launchInViewModel { WeeklyTopInitData(this@StateIntentViewModel)() }
            }
        }
    }
}
