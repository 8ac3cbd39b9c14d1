/*
 * Holds the UI state for one Christmas artwork and handles three actions: loading the works for
 * the configured activity, flipping the vote state locally, and submitting a vote to the server.
 * State sits in a lazily created state container, and actions run through a lazily created action
 * container that launches a coroutine for each action. The state is only replaced by InitData and
 * VoteStateChange. Vote itself leaves the state alone and reports a result only through toasts,
 * analytics and FlowBus events.
 */
package christmas.viewmodel

import app.analytics.AnalyticsHelper
import app.coroutine.runOn as runInContext
import app.dispatcher.AppDispatchers
import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyStateContainer
import com.pelnoren.bkfire.club.christmas.repository.ChristmasRepository
import app.storage.AppConfig2 as AppConfigHolder
import app.viewstate.ChristmasVoteAction
import app.viewstate.MyArtworksUiState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import kotlinx.coroutines.Dispatchers

class MyArtworksViewModel : BaseViewModel() {

    private val _stateContainer = lazyStateContainer(MyArtworksUiState(null))
    /**
     * VoteStateChange reads the current works through this holder, as lazyState.value.value.
     */
    val lazyState = lazy { _stateContainer.value.state }

    val actions = lazyActionContainer<ChristmasVoteAction> {
        when (it) {
            ChristmasVoteAction.InitData -> {
                launchInViewModel(Dispatchers.IO) {
                    // If no Christmas activity is configured, nothing is loaded and no message is
                    // shown.
                    val activityId = AppConfigHolder.getChristmasActivity()?.id
                        ?: return@launchInViewModel

                    val response = runInContext(AppDispatchers.io) {
                        // A null response from requestApi is reported below as a network error.
                        ChristmasRepository.requestApi(10 * 1000L) {
                            ChristmasRepository.fetchWorks(activityId, 0L)
                        }
                    }
                    if (response == null) {
                        showToastRes(R.string.network_error)
                    } else if (!response.isSuccess()) {
                        showToast(response.errorMessage)
                    } else {
                        _stateContainer.value.updateState {
                            MyArtworksUiState(response.data)
                        }
                    }
                }
            }
            is ChristmasVoteAction.VoteStateChange -> {
                launchInViewModel(Dispatchers.IO) {
                    val originalWorks = lazyState.value.value.works ?: return@launchInViewModel
                    // Events for any other works id are ignored, so only the displayed work is
                    // toggled.
                    if (originalWorks.id != it.id) return@launchInViewModel
                    val newVoteState = if (originalWorks.voteStatus == 1) 0 else 1
                    // For example, voteStatus 1 with voteCount 5 gives state 0 and count 4, while
                    // voteStatus 0 with count 0 gives state 1 and count 1.
                    val newVoteCount = originalWorks.voteCount + if (newVoteState == 0) -1 else 1
                    // coerceAtLeast(0) keeps the count from going negative when un-voting from a
                    // count of 0.
                    val works = ChristmasWorks.withVotes(originalWorks, newVoteState, newVoteCount.coerceAtLeast(0))
                    _stateContainer.value.updateState {
                        MyArtworksUiState(works)
                    }
                }
            }
            ChristmasVoteAction.Vote -> {
                launchInViewModel {
                    // With no works loaded, nothing is sent and neither sendBack nor sendDismiss
                    // runs.
                    val works = _stateContainer.value.state.value.works ?: return@launchInViewModel
                    sendBack()
                    // The request asks for the opposite of the current voteStatus, but the local
                    // state is not changed here.
                    val newState = if (works.voteStatus == 1) 0 else 1
                    val response = runInContext(AppDispatchers.io) {
                        ChristmasRepository.requestApi(10 * 1000L) {
                            ChristmasRepository.submitVote(works.imgActivityId, works.id, newState)
                        }
                    }
                    // Runs after the request whatever its outcome, pairing with sendBack above.
                    sendDismiss()

                    // 请求失败
                    if (response == null) {
                        showToastRes(R.string.network_error)
                    }
                    // 投票成功
                    else if (response.errorCode == 200) {
                        val success = response.data
                        // A 200 code with no data is still shown as an error message.
                        if (success == null) {
                            showToast(response.errorMessage)
                        } else {
                            AnalyticsHelper.trackEvent("competition_like", mapOf("authorid" to success.userId.toString(), "isopen" to "true"))
                            // Posts the id returned by the server, not the local one.
                            FlowBus.post("vote_state_change", success.id)
                        }
                    }
                    // 活动阶段变更
                    else if (response.errorCode == 410) {
                        showToastRes(R.string.voting_stage_has_ended)
                        FlowBus.post("activity_stage_change_event", Unit)
                        // Here the author id comes from the local works, while the success path
                        // uses the server's userId.
                        AnalyticsHelper.trackEvent("competition_like", mapOf("authorid" to works.userId.toString(), "isopen" to "false"))
                    }
                    // 未处理
                    else {
                        showToast(response.errorMessage)
                    }
                }
            }
        }
    }

}
