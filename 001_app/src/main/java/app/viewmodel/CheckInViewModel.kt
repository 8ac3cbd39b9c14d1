/*
 * Builds the check-in list from the cached user's sign info and publishes it through a state
 * container, alongside a separate ArtworkEvent2 event stream. Actions arrive through
 * intentHandler: Refresh rebuilds the list, and Daily launches DailyRewardJob in the view model's
 * scope. The list is built once at construction and again on each Refresh.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.storage.UserSession
import app.ui.model.ArtworkEvent2
import app.ui.model.CheckInModel
import app.ui.model.CheckInUiState
import app.ui.model.RuleViewModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class CheckInViewModel : BaseViewModel() {
    private val checkInStore = lazyStateContainer(CheckInUiState())
    val checkInSource by lazy {
        checkInStore.value.state
    }

    val userStore = lazyEventContainer<ArtworkEvent2>()
    val userSource by lazy {
        userStore.value.events
    }

    val intentHandler =
        lazyActionContainer<RuleViewModel.RuleEvents> { action ->
            when (action) {
                RuleViewModel.RuleEvents.Refresh -> loadCheckInInfo()
                RuleViewModel.RuleEvents.Daily -> launchInViewModel { DailyRewardJob(this@CheckInViewModel).run() }
            }
        }

    init {
        loadCheckInInfo()
    }

    private fun loadCheckInInfo() {
        // If there is no user or no sign info, the method returns without an update, so the state
        // keeps its previous value, which starts as CheckInUiState().
        val userInfo = UserSession.UserSessionInstance.getUserInfo() ?: return
        val checkInData = userInfo.signInfo ?: return
        val signList = checkInData.data
        val checkInList = mutableListOf<CheckInModel>()
        val curDayModel = signList.firstOrNull { it.today }
        // If no entry is flagged as today, index 0 is used, so no earlier day counts as signed.
        val curDayIndex = curDayModel?.let { signList.indexOf(curDayModel) } ?: 0
        signList.forEachIndexed { index, signInInfo ->
            val signed = index < curDayIndex
            val uiModel =
                if (signed || index == curDayIndex && checkInData.signed) {
                    CheckInModel(
                        checkInItem = signInInfo,
                        signed = true,
                    )
                } else {
                    CheckInModel(
                        checkInItem = signInInfo,
                        signed = false,
                    )
                }
            checkInList.add(uiModel)
        }
        checkInStore.value.updateState(CheckInStateUpdate(checkInData, checkInList))
    }
}
