/*
 * Keeps the dialog's product in one state container and routes actions from getIntentFlow:
 * InitProductInfo writes its product into the state at once, in the handler, while
 * PurchaseEventUiIntent runs handlePurchaseEvent in a coroutine with the event and source it
 * carries. Views read the state through stateFlow or uiState, and the events through uiEffect.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ImageUiEvent
import app.ui.model.ProductAction
import app.ui.model.WelcomeDialogUiState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

/**
 * View model of the recommended-product dialogs (WelcomeDialog, PurchasedWelcomeDialog): holds
 * the product shown and reports the purchases made from the dialog; a bought product sends
 * [ImageUiEvent.EmptyImageUiEvent].
 */
class WelcomeViewModel : BaseViewModel() {

    internal val stateHolder = lazyStateContainer(WelcomeDialogUiState(null))

    val stateFlow by lazy { stateHolder.value.state }

    /**
     * Unlike stateFlow, this field is the Lazy itself, exposed to Java as a field; reading its
     * value gives the same state flow that stateFlow returns.
     */
    @JvmField
    val uiState = lazy { stateHolder.value.state }

    val eventContainer = lazyEventContainer<ImageUiEvent>()

    val uiEffect = lazy { eventContainer.value.events }

    private val actionHandler = lazyActionContainer<ProductAction> {
        when (it) {
            is ProductAction.InitProductInfo -> {
                stateHolder.value.updateState { state -> state.copy(recommendProduct = it.recommendProduct) }
            }

            is ProductAction.PurchaseEventUiIntent -> {
                launchInViewModel {
                    handlePurchaseEvent(it.event, it.source)
                }
            }
        }
    }

    fun getIntentFlow() = actionHandler.value
}
