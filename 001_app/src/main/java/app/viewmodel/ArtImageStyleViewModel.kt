/*
 * Holds a filter-style UI state seeded with AuthorDetailsUiState.EMPTY and exposes it read-only
 * through stateFlow. The intentHandler turns each SetSelectedFilterStyles action into a
 * FilterStylesUpdater and applies it to that state. All containers are created lazily, so none
 * exists until stateFlow or intentHandler is first read.
 */
package app.viewmodel

import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.AuthorDetailsUiState
import app.ui.model.FilterStyleAction
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

class ArtImageStyleViewModel : BaseViewModel() {

    private val intentStore = lazyStateContainer(AuthorDetailsUiState.EMPTY)
    val stateFlow by lazy { intentStore.value.state }

    private val effectStore = lazyEventContainer<IUiEvent>()
    private val effectFlow = lazy { effectStore.value.events }

    val intentHandler by lazyActionContainer<FilterStyleAction> { intent ->
        when (intent) {

            is FilterStyleAction.SetSelectedFilterStyles -> {
                // The update is applied directly in the handler, without launching a coroutine.
                val action = FilterStylesUpdater(intent.styles)
                intentStore.value.updateState(action)
            }

        }
    }
}
