/*
 * Loads the Christmas activity details into the tabbed screen's UI state. On creation and on each
 * RefreshDataAction, initState reads the cached app config and refreshes it once from the network
 * if it is missing. It then checks that the activity is open, stores its id and requests the
 * activity info with a 10 s timeout. The returned stage decides which tab is selected and which
 * tabs are enabled. sendBack runs before loading, and every exit path calls sendDismiss.
 */
package christmas.viewmodel

import app.coroutine.runOn as withDispatcher
import app.dispatcher.AppDispatchers
import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.network.repository.UserRepository
import app.storage.AppConfig2 as AppConfigStore
import app.viewstate.ChristmasDetailsUiState
import app.viewstate.SelectTabAction
import com.pelnoren.bkfire.club.christmas.repository.ChristmasActivityInfoRequest
import com.pelnoren.bkfire.club.christmas.repository.ChristmasRepository
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.christmas.entity.ChristmasActivityInfo
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent
import kotlinx.coroutines.Dispatchers

class ChristmasDetailsViewModel : BaseViewModel() {
    private val stateStore by lazyStateContainer(ChristmasDetailsUiState())
    val uiState by lazy { stateStore.state }

    private val stateHolder by lazyEventContainer<IUiEvent>()
    val events by lazy { stateHolder.events }

    /**
     * A tab change only rewrites selectedTabIndex. A refresh reruns the whole config and info
     * load.
     */
    val eventChannel by lazyActionContainer<SelectTabAction> { action: SelectTabAction ->
        when (action) {
            is SelectTabAction.ChangeSelectedTabAction -> stateStore.updateState {
                it.copy(
                    selectedTabIndex = action.position,
                )
            }

            SelectTabAction.RefreshDataAction -> initState()
        }
    }

    init {
        initState()
    }

    private fun initState() = launchInViewModel(Dispatchers.IO) {
        sendBack()
        // If nothing is cached, the config is refreshed once and read again. The check below
        // handles the case where it is still missing.
        var config = AppConfigStore.getAppConfig()
        if (config == null) {
            withDispatcher(AppDispatchers.io) {
                UserRepository.updateAppConfig()
            }
            config = AppConfigStore.getAppConfig()
        }
        // A second null means the refresh also produced no config, so the screen is dismissed with
        // a network error.
        if (config == null) {
            showToastRes(R.string.network_error)
            sendDismiss()
            return@launchInViewModel
        }

        // config cannot be null here, because both null paths return above.
        val christmasActivity = config!!.christmasActivity
        if (!christmasActivity.opened) {
            showToastRes(R.string.activity_closed)
            sendDismiss()
            return@launchInViewModel
        }

        stateStore.updateState { it.copy(activityId = christmasActivity.id) }

        val infoResponse = withDispatcher(AppDispatchers.io) {
            val request = ChristmasActivityInfoRequest(christmasActivity.id)
            ChristmasRepository.requestApi<ChristmasActivityInfo>(timeout = 10000, request = request)
        }
        // Dismissal happens before the response is checked, so the failure branch below calls
        // sendDismiss a second time.
        sendDismiss()

        val info = infoResponse?.data
        if (infoResponse != null && info != null) {
            val stage = info.stage
            // Worked example: stage 0 selects tab 0 with voting and winners disabled. Stage 1
            // selects tab 1 and enables voting. Stage 2 or higher selects that index and enables
            // both.
            val enableVoting = stage >= 1
            val enableWinnings = stage >= 2
            stateStore.updateState {
                it.copy(
                    curStage = stage,
                    selectedTabIndex = stage,
                    votingStageEnable = enableVoting,
                    winningWorksTabEnable = enableWinnings,
                    christmasActivityInfo = info,
                )
            }
        } else {
            showToastRes(R.string.network_error)
            sendDismiss()
        }
    }
}
