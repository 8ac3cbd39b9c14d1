/*
 * Drives an account deletion screen whose state starts as a default DeleteAccountUiState; the only
 * handled intent, Confirm, runs confirmDelete in a coroutine started by launch.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import coroutine.launch
import state.DeleteAccountIntent
import state.DeleteAccountUiState

class DeleteAccountViewModel : BaseViewModel() {
    override fun createInitialState(): IUiState {
        return DeleteAccountUiState()
    }

    override fun handleIntent(intent: IUiIntent) {
        when (intent) {
            // Confirm is matched by equality, and any other intent falls through the when
            // unhandled.
            DeleteAccountIntent.Confirm -> launch { confirmDelete() }
        }

    }
}
