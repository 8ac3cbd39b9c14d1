/*
 * Drives a password reset flow in which RequestCode sends the account to requestCode. Reset passes
 * the account, code, new password and its repeat to resetPassword. Each intent runs in its own
 * coroutine.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import coroutine.launch
import state.ForgetPasswordIntent
import state.ForgetPasswordStatus
import state.ForgetPasswordUiState

class ForgetPasswordViewModel : BaseViewModel() {
    override fun createInitialState(): IUiState {
        return ForgetPasswordUiState(ForgetPasswordStatus(true, 0))
    }

    override fun handleIntent(intent: IUiIntent) {
        when (intent) {
            is ForgetPasswordIntent.RequestCode -> launch {
                requestCode(intent.account)
            }

            is ForgetPasswordIntent.Reset -> launch {
                // Password and repeat are not compared here; both go to resetPassword as given.
                resetPassword(intent.account, intent.code, intent.password, intent.repeat)
            }

        }

    }
}
