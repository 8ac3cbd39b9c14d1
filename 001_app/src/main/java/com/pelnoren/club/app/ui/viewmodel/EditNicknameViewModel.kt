/*
 * Edits the nickname: the initial state is seeded from the session user, and Save sends the new
 * value to saveNickname in a coroutine.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import coroutine.launch
import app.storage.UserSession
import state.EditNicknameIntent
import state.EditNicknameUiState

class EditNicknameViewModel : BaseViewModel() {

    override fun createInitialState(): IUiState {
        // With no user, or a null nickname, the field starts as an empty string.
        val nickname = UserSession.getUser()?.nickname ?: ""
        return EditNicknameUiState(nickname)
    }

    override fun handleIntent(intent: IUiIntent) {
        when (intent) {
            is EditNicknameIntent.Save -> launch { saveNickname(intent.nickname) }
        }

    }
}
