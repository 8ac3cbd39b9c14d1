/*
 * The account screen's view model starts from a default AccountState. The only intent it handles
 * is UploadAvatar, which launches uploadAvatar with the intent's uri.
 */
package com.pelnoren.club.app.ui.viewmodel

import action.uploadAvatar
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import contract.AccountIntent
import contract.AccountState
import ext.launch

class AccountViewModel : BaseViewModel() {

    override fun createInitialState(): IUiState {
        return AccountState()
    }

    override fun handleIntent(intent: IUiIntent) {
        // An IUiIntent that is not an AccountIntent makes this cast throw ClassCastException.
        intent as AccountIntent
        when (intent) {
            is AccountIntent.UploadAvatar -> launch { uploadAvatar(intent.uri) }
        }
    }
}
