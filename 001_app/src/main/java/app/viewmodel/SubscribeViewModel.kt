/*
 * Holds the subscription screen's state, a purchase event stream and an action container that
 * routes each SubscribeAction. Refresh, entity change, purchase-event handling and restore each
 * run in a coroutine through a helper that receives this view model. A subscribe click needs
 * curSubscribeEntity to be set first. While it is null, the click shows a network error toast and
 * starts nothing.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.storage.UserSession
import app.ui.model.PurchaseUiEvent
import app.ui.model.SubscribeAction
import app.ui.model.SubscribeUiState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class SubscribeViewModel : BaseViewModel() {

    val intents = lazyStateContainer(
        SubscribeUiState(
            subscribeResponse = null,
            curSubscribeEntity = null
        )
    )

    val states = lazy { intents.value.state }

    val stateHolder = lazyEventContainer<PurchaseUiEvent>()

    val stateProvider = lazy { stateHolder.value.events }

    val intentHandler = lazyActionContainer<SubscribeAction>(
        { intent ->
            when (intent) {

                is SubscribeAction.RefreshSubscribeIntent -> {
                    // The task object is invoked as a function and given the launched coroutine's
                    // scope.
                    launchInViewModel { SubscribeRefreshTask(this@SubscribeViewModel, intent.discountEnable)(this) }
                }

                is SubscribeAction.RefreshCurSubscribeIntent -> {
                    launchInViewModel { ChangeSubscribeEntity(this@SubscribeViewModel, intent.discountEnable).run() }
                }

                is SubscribeAction.ClickSubscribeIntent -> {

                    val activity = intent.activity
                    val tag = intent.tag

                    // states.value is the state flow and its value is the current snapshot, read
                    // on the caller's thread before anything is launched.
                    val curSubscribeEntity = states.value.value.curSubscribeEntity

                    if (curSubscribeEntity == null) {

                        showToastRes(R.string.network_error)
                        // Returns from the handler lambda only, which ends this action.
                        return@lazyActionContainer
                    }

                    val productId = curSubscribeEntity.productId

                    // Both ids are captured at click time, before the purchase coroutine starts.
                    val userId = UserSession.userId()

                    launchInViewModel { subscribeCoroutine(activity, tag, productId, userId) }
                }

                is SubscribeAction.PurchaseEventIntent -> {

                    launchInViewModel { HandlePurchaseEvent(intent.event, intent.source, this@SubscribeViewModel).run() }
                }

                is SubscribeAction.RestoreSubscribeIntent -> {

                    launchInViewModel { RestoreSubscribeJob(this@SubscribeViewModel).run() }
                }
            }
        }
    )
}
