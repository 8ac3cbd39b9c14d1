/*
 * Supplies a default BindEmailState and forwards the Submit intent's email, password and code, in
 * that order, to onSubmit inside a launched coroutine.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import k5.launch
import s4.BindEmailIntent
import s4.BindEmailState

class BindEmailViewModel : BaseViewModel() {


    override fun createInitialState(): IUiState {
        return BindEmailState()
    }

    override fun handleIntent(intent: IUiIntent) {
        // Any intent that is not a BindEmailIntent makes this cast throw before the when is
        // reached.
        when (val action = intent as BindEmailIntent) {
            is BindEmailIntent.Submit -> launch { onSubmit(action.email, action.password, action.code) }
        }
    }

    private fun onSubmit(email: String, password: String, code: String) {

    }
}
