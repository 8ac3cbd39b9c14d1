/*
 * Builds a new check-in UI state from the fetched check-in info and models, ignoring the previous
 * state, and shows the upgrade prompt only to non-VIP users.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.CheckInInfo
import app.storage.UserSession
import app.ui.model.CheckInModel
import app.ui.model.CheckInUiState

class CheckInStateUpdate(
    private val info: CheckInInfo,
    private val checkInModels: List<CheckInModel>
) : (CheckInUiState) -> CheckInUiState {
    override fun invoke(old: CheckInUiState): CheckInUiState = CheckInUiState(
        checkInCoins = info.coin,
        signed = info.signed,
        checkInModels = checkInModels,
        showBecomePro = !UserSession.isVip()
    )
}
