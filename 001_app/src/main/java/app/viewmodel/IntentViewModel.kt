/*
 * Holds the invite-friends screen state, a stream of load-more result events, and an action
 * handler that turns each InviteCodeAction into work run through launchInViewModel. State starts
 * with an empty record list and a false flag, and the helper classes get this view model to read
 * and change its state.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.InviteCodeAction
import app.ui.model.InviteFriendsUiState
import app.ui.model.InviteRecordState
import app.ui.model.LoadMoreResultEvent
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class IntentViewModel : BaseViewModel() {
    val stateHolder = lazyStateContainer(
        InviteFriendsUiState(
            recordState = InviteRecordState(emptyList(), false),
        )
    )

    var pendingCount = 0

    /**
     * The state and event flows are read lazily from their containers, so the first read of
     * stateFlow or eventFlow is what creates that container.
     */
    val stateLazy = lazy { stateHolder.value.state }
    val stateFlow by stateLazy
    val effectHolder = lazyEventContainer<LoadMoreResultEvent>()
    val eventLazy = lazy { effectHolder.value.events }
    val eventFlow by eventLazy
    val intentHandler = lazyActionContainer<InviteCodeAction> { action ->
        when (action) {
            InviteCodeAction.ShowCodeAction -> {
                launchInViewModel {
                    initData()
                }
            }

            InviteCodeAction.CopyCodeAction -> {
                //加载更多
                launchInViewModel {
                    InviteFriendsLoadMore(this@IntentViewModel).loadMore()
                }
            }

            is InviteCodeAction.SetInviteCodeAction -> {
                launchInViewModel {
                    InviteCodeCoroutine(this@IntentViewModel, action.code).run()
                }
            }
        }
    }


}
