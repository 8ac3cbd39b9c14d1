/*
 * Check-in screen state. By default the user is not signed in, has zero coins and no entries, and
 * the pro prompt is shown.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class CheckInUiState(
    val signed: Boolean = false,
    val checkInCoins: Int = 0,
    val checkInModels: List<CheckInModel> = emptyList(),
    val showBecomePro: Boolean = true
) : IUiState
