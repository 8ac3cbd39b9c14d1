/*
 * Maps the single login-type intent, Submit, to a LoginSubmitJob that receives this view model;
 * the initial state is a default LoginTypeUiState.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import k5.launch
import s4.LoginTypeIntent
import s4.LoginTypeUiState
import t4.LoginSubmitJob

class LoginTypeViewModel : BaseViewModel() {

    override fun createInitialState(): IUiState {
        return LoginTypeUiState()
    }

    override fun handleIntent(intent: IUiIntent) {
        // Passing any intent that is not a LoginTypeIntent makes this cast throw
        // ClassCastException.
        intent as LoginTypeIntent
        when (intent) {
            LoginTypeIntent.Submit -> {
                launch(LoginSubmitJob(this, null))
            }
        }
    }

}
