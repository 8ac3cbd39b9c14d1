/*
 * Holds the forgotten-password screen's MVI containers: UI state, a one-off event stream and an
 * action handler. The state starts with code sending allowed and no countdown running, and the
 * handler turns each incoming action into a coroutine.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ForgetPasswordUiAction
import app.ui.model.ForgetPasswordUiEvent
import app.ui.model.ForgetPasswordUiState
import app.ui.model.SendCodeState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class EventViewModel : BaseViewModel() {

    val uiState = lazyStateContainer(
        ForgetPasswordUiState(
            sendCodeState = SendCodeState(
                sendEnable = true,
                sendCountdown = 0,
            )
        )
    )

    /**
     * Resolved from the container on first access and then kept, so this property is not looked up
     * again on later reads.
     */
    val currentState by lazy { uiState.value.state }

    val eventBus = lazyEventContainer<ForgetPasswordUiEvent>()
    /**
     * Like currentState, this is read once from the event container on first access.
     */
    val eventSnapshot by lazy { eventBus.value.events }

    /**
     * Each intent hands its fields to its own coroutine (SendCodeCoroutine.kt,
     * SubmitForgetPasswordCoroutine.kt) started through launchInViewModel.
     */
    val eventHandler by lazyActionContainer<ForgetPasswordUiAction> { action ->
        when (action) {
            is ForgetPasswordUiAction.SendCodeUiIntent -> {
                launchInViewModel { sendCode(action.email) }
            }

            is ForgetPasswordUiAction.SubmitUIIntent -> {
                // The four form fields are passed as they are, and any checking of them is left to
                // submit.
                launchInViewModel {
                    submit(
                        action.email,
                        action.verifyCode,
                        action.pwd,
                        action.pwdAgain
                    )
                }
            }
        }
    }


}
