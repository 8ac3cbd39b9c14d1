/*
 * Holds the screen state, a navigation event stream and an action router for a bind-email flow.
 * State and events are read from their containers only on first access. A BindEmailSubmitUiAction
 * submit intent is unpacked into the email and both password fields, which are passed with this
 * view model to BindEmailAction, run inside launchInViewModel.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.lifecycle2.launchInViewModel
import app.ui.model.BindEmailUiAction
import app.ui.model.NavigationEvent
import app.ui.model.EmptyUiState2

class ArtRoomViewModel2 : BaseViewModel() {

    //region store

    /** 状态容器 */
    private val stateHolder = lazyStateContainer(
        initialState = EmptyUiState2()
    )

    /**
     * Resolved once, on first read, from the state holder's value, so later reads return that same
     * reference.
     */
    val state by lazy { stateHolder.value.state }

    val eventBus = lazyEventContainer<NavigationEvent>()

    //只读副本
    val events by lazy { eventBus.value.events }

    /** 动作路由 */
    val intentRouter = lazyActionContainer<BindEmailUiAction>(
        handler = { action ->
            when (action) {
                is BindEmailUiAction.BindEmailSubmitUiIntent -> {
                    // Fields are copied out before the launch so the coroutine works only with
                    // these three strings.
                    val email = action.email
                    val pwd = action.pwd
                    val pwdAgain = action.pwdAgain
                    launchInViewModel {
                        BindEmailAction(
                            email, this@ArtRoomViewModel2, pwd, pwdAgain
                        ).run()
                    }
                }
            }
        }
    )

}
