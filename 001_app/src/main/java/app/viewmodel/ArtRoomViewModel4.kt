package app.viewmodel

import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyStateContainer
import com.pelnoren.bkfire.club.app.ui.model.WorksStyleEvent
import app.ui.model.WorksStyleFilterSelectorUiState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import app.lifecycle2.launchInViewModel

class ArtRoomViewModel4 : BaseViewModel() {
    val stateHolder = lazyStateContainer(WorksStyleFilterSelectorUiState(0))
    /**
     * Read lazily, on first access, from the state container.
     */
    val stateFlow by lazy { stateHolder.value.state }

    /**
     * Every event is handed to launchInViewModel with the same first argument; the handler itself
     * changes no state.
     */
    val eventHandler = lazyActionContainer<WorksStyleEvent> { event ->
        when (event) {
            is WorksStyleEvent.SelectedIds -> {
                launchInViewModel(Dispatchers.IO, StyleFilterInit(this, event.ids))
            }

            is WorksStyleEvent.StyleClick -> {
                launchInViewModel(Dispatchers.IO, WorksStyleSelectCoroutine(this, event.style, event.index))
            }

            WorksStyleEvent.StyleSelectedEvent -> {
                launchInViewModel(Dispatchers.IO, ResetStyleSelectRoutine(this))
            }
        }
    }
}
