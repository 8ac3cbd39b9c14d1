/*
 * Immutable IUiState carrying a single nickname string; update it via copy().
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class EditNicknameUiState(
    val nickName: String
) : IUiState
