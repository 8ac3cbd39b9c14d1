/*
 * Holds the delete-account screen's state, event and action containers, each created lazily. A
 * Refresh action launches DeleteAccountTask in the view model's scope and passes it this view
 * model.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ArtworkEvent
import app.ui.model.EmptyUiState3
import app.ui.model.PageAction
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class DeleteAccountViewModel : BaseViewModel() {
    val uiStateHolder = lazyStateContainer(EmptyUiState3())

    /**
     * The state is read from its container on first access to uiState and then cached.
     */
    val uiState by lazy { uiStateHolder.value.state }

    val dataHolder = lazyEventContainer<ArtworkEvent>()

    /**
     * The events are likewise read from the event container on first access and then cached.
     */
    val secondaryState by lazy { dataHolder.value.events }

    val eventHandler by lazyActionContainer<PageAction> {
        when(it) {
            PageAction.Refresh -> {
                launchInViewModel { DeleteAccountTask(this@DeleteAccountViewModel).run() }
            }
        }
    }
}
