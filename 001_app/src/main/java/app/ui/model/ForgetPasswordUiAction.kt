/*
 * Forgot-password actions: request a code for an email, or submit the email, the code and the
 * password twice. Every field is nullable.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ForgetPasswordUiAction : IUiAction {

    data class SendCodeUiIntent(val email: String?) : ForgetPasswordUiAction()

    data class SubmitUIIntent(
        val email: String?,
        val verifyCode: String?,
        val pwd: String?,
        val pwdAgain: String?
    ) : ForgetPasswordUiAction()

}
