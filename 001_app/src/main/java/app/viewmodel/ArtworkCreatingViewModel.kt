/*
 * Routes the creating screen's actions into coroutines. Each action launches its own coroutine, so
 * two actions can run at once and finish in either order. The state, event and action containers
 * and the artwork DAO are each built lazily, on first access.
 */
package app.viewmodel

import app.db.migration.ServiceLocator
import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ArtworkUiAction4
import app.ui.model.HomeUiState
import app.ui.model.ResultServiceUiEvent
import app.mvi.viewmodel.StateContainer
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers

/**
 * The creating screen's view model: holds HomeUiState, emits ResultServiceUiEvent events and turns
 * each ArtworkUiAction4 into a launched coroutine.
 */
class ArtworkCreatingViewModel : BaseViewModel() {
    val stateHolder: Lazy<StateContainer<HomeUiState>> = lazyStateContainer(HomeUiState())
    /**
     * The first read of stateFlow creates the state container; every later read returns that same
     * flow.
     */
    val stateFlow by lazy { stateHolder.value.state }
    val eventHolder = lazyEventContainer<ResultServiceUiEvent>()
    val eventFlow by lazy { eventHolder.value.events }
    val intentHolder = lazyActionContainer<ArtworkUiAction4> { action ->
        when (action) {
            is ArtworkUiAction4.ArtworkInitStatusUiIntent -> {
                // Only status initialisation runs on Dispatchers.IO; the failure and success
                // branches use the default context of launchInViewModel.
                launchInViewModel(context = Dispatchers.IO) {
                    InitStatusJob(this@ArtworkCreatingViewModel, action.currId)()
                }
            }
            is ArtworkUiAction4.ArtworkFailedUiIntent -> {
                launchInViewModel {
                    ArtworkErrorCoroutine(action.failedId, action.currId, this@ArtworkCreatingViewModel)()
                }
            }
            is ArtworkUiAction4.ArtworkSuccessUiIntent -> {
                launchInViewModel {
                    artworkSuccess(action.artworkSuccess, action.currId)
                }
            }
        }
    }
    /**
     * A Lazy, so ServiceLocator is asked for the DAO only when .value is first read, and once per
     * view model.
     */
    val service = lazy { ServiceLocator.getInstance().artworkInfoDao() }
}
