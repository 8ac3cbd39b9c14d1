/*
 * Defaulted IUiState; the invite-tag default queries AppConfig2 per construction, while copy()
 * reuses the current value.
 */
package app.ui.model

import app.storage.AppConfig2
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class MainState(
        val showToolbar: Boolean = true,
        val versionName: String = "1.2.4",
        val showInviteFriendsNewTag: Boolean = AppConfig2.shouldShowInviteFriendsNewTag()

) : IUiState
