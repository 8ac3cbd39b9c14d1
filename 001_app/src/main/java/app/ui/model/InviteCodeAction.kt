/*
 * Invite code actions: showing and copying carry no data, while SetInviteCodeAction supplies the
 * code text.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class InviteCodeAction : IUiAction {
    object ShowCodeAction : InviteCodeAction()
    object CopyCodeAction : InviteCodeAction()
    data class SetInviteCodeAction(val code: String) : InviteCodeAction()
}
