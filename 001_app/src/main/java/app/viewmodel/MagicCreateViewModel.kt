/*
 * Serves the home screen in MVI style, with one state container for MainState, one event container
 * for VipUiEvent and one action container that dispatches each HomeUiAction. Toolbar and new-tag
 * changes update the state at once. Most other actions start a coroutine with launchInViewModel
 * and hand the work to a runner object or to getVipReward or comebackGiftJob. Screens send actions
 * through getIntentFlow, observe stateFlow and eventFlow, and runners can push events through
 * getEventSource.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.storage.AppConfig2
import app.ui.model.HomeUiAction
import app.ui.model.MainState
import app.ui.model.VipUiEvent
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

/**
 * Turns HomeUiAction values into MainState updates or one-off VipUiEvents; the containers are
 * created lazily on first use.
 */
class MagicCreateViewModel : BaseViewModel() {

    /**
     * Private, so state changes only through the branches of the action handler; readers get
     * stateFlow.
     */
    private val stateHolder =
        lazyStateContainer(MainState())

    /**
     * Reading stateFlow forces the lazy container to be created if no action has done so yet.
     */
    val stateFlow by lazy {
        stateHolder.value.state
    }

    /**
     * Public, and getEventSource returns the same container, so events sent from either place
     * reach eventFlow.
     */
    val eventHolder =
        lazyEventContainer<VipUiEvent>()

    val eventFlow by lazy {
        eventHolder.value.events
    }

    private val actionHandler =
        lazyActionContainer<HomeUiAction> {
            when (it) {

                is HomeUiAction.ChangeToolbarVisibilityStateUiAction -> {
                    // The visibility comes straight from the action, with no check against the
                    // current state.
                    stateHolder.value.updateState { state ->
                        state.copy(showToolbar = it.visible)
                    }
                }

                HomeUiAction.RefreshInviteFriendsNewTagVisibilityStateUiAction -> {
                    // AppConfig2 is read again on each refresh action, so sending the action again
                    // picks up a changed config.
                    stateHolder.value.updateState { state ->
                        state.copy(showInviteFriendsNewTag = AppConfig2.shouldShowInviteFriendsNewTag())
                    }
                }

                HomeUiAction.CheckConfigUiIntent -> {
                    launchInViewModel {
                        // CheckConfigRunner gets the view model and also the receiver of the
                        // launched block as the argument of run.
                        CheckConfigRunner(this@MagicCreateViewModel).run(this)
                    }
                }

                is HomeUiAction.SelectItemMenuUiIntent -> {
                    // Unlike most branches, this one is not wrapped in launchInViewModel and runs
                    // inside the handler call itself.
                    MainUiActionCoroutine(this, it).invoke()
                }

                is HomeUiAction.ShowNavViewMaskUiIntent -> {
                    launchInViewModel {
                        MainUiActionCoroutine2(this@MagicCreateViewModel, it).run()
                    }
                }

                // The comeback gift is claimed from its dialog; the result closes that dialog.
                HomeUiAction.GetComebackGiftUiIntent -> launchInViewModel {
                    comebackGiftJob()
                }

                is HomeUiAction.NotInterestedUiIntent -> {
                    launchInViewModel {
                        PurchaseMarkJob(this@MagicCreateViewModel, it.recommendProductId).run()
                    }
                }

                HomeUiAction.RefreshUserInfoUiIntent -> {
                    launchInViewModel {
                        // The event below is only sent after UiActionJob's invoke returns, so its
                        // listener works with the refreshed user.
                        UiActionJob(this@MagicCreateViewModel).invoke()
                        // With the refreshed user, a VIP whose daily reward is unclaimed gets
                        // its dialog.
                        getEventSource().sendEvent(VipUiEvent.ShowVipRewardDialog)
                    }
                }

                is HomeUiAction.PurchaseEventUiIntent -> {
                    launchInViewModel {
                        // This job is built from the event and its source alone, with no reference
                        // to the view model.
                        MainPurchaseEventJob(it.event, it.source).handlePurchaseEvent()
                    }
                }

                HomeUiAction.GetVipRewardUiAction -> {
                    launchInViewModel {
                        getVipReward()
                    }
                }
            }

        }

    /**
     * The first call creates the action container; callers send HomeUiAction values through what
     * it returns.
     */
    fun getIntentFlow() = actionHandler.value

    fun getEventSource() = eventHolder.value
}
