/*
 * Holds the style filter selector's state in one public container, so code outside this class can
 * read and update it. Each WorksStyleFilterEvent is handled by eventHandler. The coroutines
 * started for SelectedIds and StyleClick receive this view model itself, and they run after the
 * handler has returned.
 */
package app.viewmodel

import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.WorksStyleFilterEvent
import app.ui.model.WorksStyleFilterSelectorUiState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import app.lifecycle2.launchInViewModel

class WorksStyleFilterSelectorViewModel : BaseViewModel() {
    val stateHolder = lazyStateContainer(WorksStyleFilterSelectorUiState())
    /**
     * Read lazily, on first access, from the state container.
     */
    val stateFlow by lazy { stateHolder.value.state }

    /**
     * Loading and toggling run on the IO dispatcher; a reset clears the selection at once.
     */
    val eventHandler = lazyActionContainer<WorksStyleFilterEvent> { event ->
        when (event) {
            is WorksStyleFilterEvent.SelectedIds -> {
                launchInViewModel(Dispatchers.IO) { StyleFilterInit(this@WorksStyleFilterSelectorViewModel, event.ids) }
            }

            is WorksStyleFilterEvent.StyleClick -> {
                // The clicked style and its list index are both passed along; the state may change
                // between the click and the coroutine's start.
                launchInViewModel(Dispatchers.IO) { WorksStyleSelectCoroutine(this@WorksStyleFilterSelectorViewModel, event.style, event.index).invoke() }
            }

            WorksStyleFilterEvent.StyleSelectedEvent -> {
                stateHolder.value.updateState {
                    // Every style is kept but with selected set to false, and create gets an empty
                    // list as its second argument; e.g. three styles with two selected become
                    // three unselected styles.
                    WorksStyleFilterSelectorUiState.create(it.styles.map { style -> style.copy(selected = false) }, emptyList())
                }
            }
        }
    }
}
