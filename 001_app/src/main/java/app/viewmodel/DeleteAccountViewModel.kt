package app.viewmodel

import com.pelnoren.bkfire.club.app.mvi.viewmodel.lazyActionContainer
import com.pelnoren.bkfire.club.app.mvi.viewmodel.lazyEventContainer
import com.pelnoren.bkfire.club.app.mvi.viewmodel.lazyStateContainer
import app.ui.model.EmptyUiState
import app.ui.model.PageAction
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class DeleteAccountViewModel : BaseViewModel() {
    val uiStateHolder = lazyStateContainer(EmptyUiState())

    val uiState by lazy { uiStateHolder.value.getState() }

    val dataHolder = lazyEventContainer()

    /**
     * Events from the event container, read lazily on first access.
     */
    val secondaryState by lazy { dataHolder.value.getEvents() }

    /**
     * Refresh is the only action handled; it launches DeleteAccountTask with this view model.
     */
    val eventHandler = lazyActionContainer<PageAction> {
        when(it) {
            PageAction.Refresh -> {
                launchInViewModel(DeleteAccountTask(this))
            }
        }
    }
}
