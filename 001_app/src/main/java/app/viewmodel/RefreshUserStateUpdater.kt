/*
 * Hides the toolbar and refreshes the invite-friends tag flag from AppConfig2.
 */
package app.viewmodel

import app.storage.AppConfig2
import app.ui.model.MainState

val RefreshUserStateUpdater: (MainState) -> MainState = {
    it.copy(
        showToolbar = false,
        showInviteFriendsNewTag = AppConfig2.isInviteTagEnabled()
    )
}
