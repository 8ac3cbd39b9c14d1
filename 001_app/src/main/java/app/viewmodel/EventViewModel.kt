package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ForgetPasswordUiAction
import app.ui.model.ForgetPasswordUiState
import app.ui.model.SendCodeState
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class EventViewModel : BaseViewModel() {

    /**
     * The initial state allows sending a code at once, with no countdown running.
     */
    val uiState = lazyStateContainer(
        this,
        ForgetPasswordUiState(
            sendCodeState = SendCodeState(
                sendEnable = true,
                sendCountdown = 0,
            )
        )
    )

    /**
     * Resolved on first access and reused afterwards.
     */
    val currentState by lazy { uiState.value.getState() }

    val eventBus = lazyEventContainer<ForgetPasswordEvent>(this)
    val eventSnapshot by lazy { eventBus.value.getEvents() }

    /**
     * Each intent hands its fields to a separate coroutine object started through
     * launchInViewModel.
     */
    val eventHandler = lazyActionContainer<ForgetPasswordUiAction>(this) { action ->
        when (action) {
            is ForgetPasswordUiAction.SendCodeUiIntent -> {
                launchInViewModel(this, SendCodeCoroutine(action.email, this))
            }

            is ForgetPasswordUiAction.SubmitUiIntent -> {
                // Email, code and both password entries are passed on as given, with no checks
                // here.
                launchInViewModel(
                    this,
                    SubmitForgetPasswordCoroutine(
                        action.email,
                        this,
                        action.verifyCode,
                        action.pwd,
                        action.pwdAgain
                    )
                )
            }
        }
    }


}
