/*
 * Sealed profile actions; only a nickname change, whose value may be null.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ProfileUiAction: IUiAction {

    data class ChangeNicknameUiIntent(val newNickname: String?) : ProfileUiAction()

}
