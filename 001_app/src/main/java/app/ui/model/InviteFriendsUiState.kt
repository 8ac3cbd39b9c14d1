/*
 * UI state that holds only the invite record state.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class InviteFriendsUiState(
    val recordState: InviteRecordState
) : IUiState
