/*
 * Holds the nickname-editing state, a stream of dialog events and an action handler. The state is
 * seeded from the stored user's nickname, or "" when there is no user info. ChangeNicknameUiIntent
 * is the only action it handles: it launches SaveNicknameCoroutine with the new nickname.
 */
package app.viewmodel

import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.storage.UserSession
import app.ui.model.ChatBotDialogUiEvent
import app.ui.model.EditNicknameUiState
import app.ui.model.ProfileUiAction
import app.lifecycle2.launchInViewModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class UserProfileViewModel : BaseViewModel() {

    val profileStore = lazyStateContainer(EditNicknameUiState(UserSession.getUserInfo()?.nickname ?: ""))
    /**
     * profileState and coinsState are lazy, so the first read of either one creates its underlying
     * container.
     */
    val profileState = lazy { profileStore.value.state }

    val coinStore = lazyEventContainer<ChatBotDialogUiEvent>()
    val coinsState = lazy { coinStore.value.events }
    val eventHandler = lazyActionContainer<ProfileUiAction> { action ->
        if (action is ProfileUiAction.ChangeNicknameUiIntent) {
            launchInViewModel { SaveNicknameCoroutine(this@UserProfileViewModel, action.newNickname).save() }
        }
    }
}
