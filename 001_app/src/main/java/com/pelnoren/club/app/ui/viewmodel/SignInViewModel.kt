/*
 * Starts with a default SignInState and handles only Submit. Submit launches a sign-in coroutine
 * through FlowObserverUtils, passing the intent's name, this view model and the intent's close
 * value.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import k5.FlowObserverUtils
import s4.SignInIntent
import s4.SignInState
import t4.SignInCoroutine

class SignInViewModel : BaseViewModel(){
    override fun handleIntent(intent: IUiIntent) {
        intent as SignInIntent
        when (intent) {
            is SignInIntent.Submit -> {
                FlowObserverUtils.launch(
                    viewModel = this,
                    call = SignInCoroutine(intent.name, this, intent.close, null)
                )
            }
        }
    }

    override fun createInitialState(): IUiState {
        return SignInState()
    }
}
