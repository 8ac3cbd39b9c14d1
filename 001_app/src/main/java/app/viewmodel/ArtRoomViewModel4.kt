package app.viewmodel

import com.pelnoren.bkfire.club.app.mvi.viewmodel.lazyActionContainer
import com.pelnoren.bkfire.club.app.mvi.viewmodel.lazyStateContainer
import com.pelnoren.bkfire.club.app.ui.model.WorksStyleEvent
import app.ui.model.WorksStyleFilterSelectorUiState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class ArtRoomViewModel4 : BaseViewModel() {
    val stateHolder = lazyStateContainer(WorksStyleFilterSelectorUiState(0))
    /**
     * Read lazily, on first access, from the state container.
     */
    val stateFlow by lazy { stateHolder.value.getState() }

    /**
     * Every event is handed to launchInViewModel with the same first argument; the handler itself
     * changes no state.
     */
    val eventHandler = lazyActionContainer<WorksStyleEvent> { event ->
        when (event) {
            is WorksStyleEvent.SelectedIds -> {
                launchInViewModel(cg.c1_2.b_4, StyleFilterInit(this, event.ids))
            }

            is WorksStyleEvent.StyleClick -> {
                launchInViewModel(cg.c1_2.b_4, WorksStyleSelectCoroutine(this, event.style, event.index))
            }

            WorksStyleEvent.StyleSelectedEvent -> {
                launchInViewModel(cg.c1_2.b_4, ResetStyleSelectRoutine(this))
            }
        }
    }
}
