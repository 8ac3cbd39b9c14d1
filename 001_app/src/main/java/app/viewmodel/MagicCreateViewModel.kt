package app.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.ext.launchInViewModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.network.repository.UserRepository
import app.storage.UserSession
import app.ui.model.HomeUiAction
import app.ui.model.HomeUiEvent
import app.ui.model.MainState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Turns HomeUiAction values into MainState updates or one-off HomeUiEvents; the containers are
 * created lazily on first use.
 */
class MagicCreateViewModel : BaseViewModel() {

    private val stateHolder =
        lazyStateContainer(this, MainState())

    val stateFlow by lazy {
        stateHolder.value.getState()
    }

    private val eventContainer =
        lazyEventContainer(this)

    val eventFlow by lazy {
        eventContainer.value.getEvents()
    }

    private val actionHandler =
        lazyActionContainer(this) {
            when (it) {

                is HomeUiAction.ChangeToolbarVisibilityStateUiAction -> {
                    stateHolder.value.updateState {
                        FlagStateUpdater(
                            visible = it.visible
                        )
                    }
                }

                // freeCoinsCount falls back to 0 when no user info is cached.
                HomeUiAction.RefreshInviteFriendsNewTagVisibilityStateUiAction -> {
                    stateHolder.value.updateState {
                        RefreshUserStateUpdater(
                            isVip = UserSession.isUnVip,
                            freeCoinsCount = UserSession.getUserInfo()?.freeCoins ?: 0
                        )
                    }
                }

                HomeUiAction.CheckConfigUiIntent -> {
                    viewModelScope.launch {
                        runTaskOnMainFlow(
                            request = {
                                UserRepository.checkVersionConfig()
                            }
                        ).sCollect { result ->
                            result.doOnSuccess {
                                // When configService is null, the fetched config is not applied.
                                configService?.updateVersionConfig()
                            }
                        }
                    }
                }

                is HomeUiAction.SelectItemMenuUiIntent -> {
                    launchInViewModel { getEventSource().sendEvent(HomeUiEvent.NavEvent(it.id)) }
                }

                is HomeUiAction.ShowNavViewMaskUiIntent -> {
                    launchInViewModel {
                        stateHolder.value.updateState {
                            FlagStateUpdater(isIntercept = it.show)
                        }
                    }
                }

                HomeUiAction.GetComebackGiftUiIntent -> launchInViewModel {
                    viewModelScope.launch {
                        runTaskTip(
                            request = {
                                UserRepository.getEvent()
                            },
                            isTry = true,
                            onUIState = { state ->
                                if (state.loading)
                                    getEventSource().sendEvent(HomeUiEvent.LoadingEvent)
                                else
                                    getEventSource().sendEvent(HomeUiEvent.DismissLoadingEvent)
                            },
                        ).sCollect { result ->
                            result.doOnSuccess {
                                val event =
                                    ComebackGiftDialogEvent(
                                        version = it.version,
                                        products = EventFormatter.format(
                                            freebies = it.freebies
                                        )
                                    )
                                // The comeback dialog is sent only on success; a failed request
                                // sends no dialog event.
                                getEventSource().sendEvent(event = HomeUiEvent.ComebackDialog(event))
                            }
                        }
                    }
                }

                is HomeUiAction.NotInterestedUiIntent -> {
                    launchInViewModel {
                        runTaskTip(
                            request = {
                                UserRepository.notInterested(it.recommendProductId)
                            },
                            isTry = true
                        ).sCollect { result ->
                            result.doOnSuccess {
                                Log.d("HomeVm", "NotInterestedUiIntent: success")
                                // The toast is sent before the recommendation is hidden.
                                getEventSource().sendEvent(HomeUiEvent.SingleToastEvent(toastRes = R.string.submitted_sucessfully))
                                getEventSource().sendEvent(HomeUiEvent.RecommendEvent(isShow = false))
                            }
                        }
                    }
                }

                HomeUiAction.RefreshUserInfoUiIntent -> {
                    launchInViewModel {
                        // The purchase mark is sent only when stored purchase info exists, and a
                        // missing key is sent as an empty string.
                        val info = PurchaseInfoStore.getOrCreateInfo()
                        if (info.isNotEmpty()) {
                            UserRepository
                                .purchaseMark(
                                    packId = info["purchase_status_newcoins_10001"] ?: "",
                                    productId = info["purchase_productid_newcoins_10001"] ?: ""
                                )
                        }
                        // Runs whether or not a purchase mark was sent, after purchaseMark
                        // returns.
                        stateHolder.value.updateState {
                            RefreshUserStateUpdater(
                                isVip = UserSession.isUnVip,
                                freeCoinsCount = UserSession.getUserInfo()?.freeCoins ?: 0
                            )
                        }
                    }
                }

                is HomeUiAction.PurchaseEventUiIntent -> {
                    launchInViewModel {
                        // VERIFY maps to 1, and every other event maps to 2.
                        val pType = if (it.event == PurchaseEvent.VERIFY) 1 else 2
                        UserRepository.verifyPurchase(pType, it.source)
                    }
                }

                HomeUiAction.GetVipRewardUiAction -> {
                    launchInViewModel {
                        runTaskOnMainFlow(
                            request = {
                                UserRepository.reportVip()
                            }
                        ).sCollect { result ->
                            result.doOnSuccess {
                                // The reward event is sent from a separate coroutine.
                                launchInViewModel {
                                    getEventSource().sendEvent(event = HomeUiEvent.VipRewardEvent)
                                }
                            }
                        }
                    }
                }
            }

        }

    /**
     * Exposes the action container that the UI sends HomeUiAction values to.
     */
    fun getIntentFlow() = actionHandler.value

    private fun getEventSource() = eventContainer.value
}
