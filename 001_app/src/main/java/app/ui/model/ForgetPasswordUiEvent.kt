package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

/**
 * One-off events of the forgot-password dialog. SubmitSuccessUiEvent follows a successful reset,
 * after which the user is signed in.
 */
sealed class ForgetPasswordUiEvent : IUiEvent {
    object SubmitSuccessUiEvent : ForgetPasswordUiEvent()
}
