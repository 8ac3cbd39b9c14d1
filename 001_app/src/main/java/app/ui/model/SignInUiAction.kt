/*
 * Sign-in intent carrying the entered email and password. Both are nullable, so the handler must
 * check them.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class SignInUiAction : IUiAction {
    data class ClickSignInUiIntent(
        val email: String?,
        val pwd: String?
    ) : SignInUiAction()
}
