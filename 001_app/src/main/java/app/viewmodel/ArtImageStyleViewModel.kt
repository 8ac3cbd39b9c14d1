package app.viewmodel

import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.AuthorDetailsUiEffect
import app.ui.model.AuthorDetailsUiState
import app.ui.model.FilterStyleAction
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

/**
 * Its one action replaces the filter styles through a reducer, applied right away on the caller's
 * thread without a coroutine.
 */
class ArtImageStyleViewModel : BaseViewModel() {

    private val intentStore = lazyStateContainer(AuthorDetailsUiState.EMPTY)
    private val stateFlow = lazy { intentStore.value.state }

    private val effectStore = lazyEventContainer<AuthorDetailsUiEffect>()
    private val effectFlow = lazy { effectStore.value.events }

    private val intentHandler = lazyActionContainer<FilterStyleAction> { intent ->
        when (intent) {

            is FilterStyleAction.SetFilterStylesAction -> {
                // The reducer receives the current state and returns the new one inside
                // updateState.
                val action = SetFilterStylesReducer(intent.styles)
                intentStore.value.updateState(action)
            }

        }
    }
}
