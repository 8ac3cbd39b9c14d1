/*
 * Drives the shop screen. Buy, redeem, pay and claim intents go straight to coroutines. WatchAd is
 * decided here from the session's ad counters: it marks ads unavailable, available or cooled down,
 * or it starts a countdown timer. The view model owns that timer, replaces it on each new cooldown
 * and cancels it in onCleared. calculateReward turns the selected product into a reward total in
 * state.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import k5.FlowObserverUtils
import app.storage.UserSession
import s4.AdCooldownState
import s4.ShopIntent
import s4.ShopProductList
import s4.ShopUiState
import t4.AdCooldownEndedUpdate
import t4.AdAvailableUpdate
import t4.AdCooldownTimer
import t4.AdUnavailableUpdate
import t4.BuyProductCoroutine
import t4.ClaimRewardCoroutine
import t4.PayCoroutine
import t4.RedeemCodeCoroutine
import t4.SetReward

class ShopViewModel: BaseViewModel() {
    /**
     * At most one timer is kept, because the old one is cancelled before a new one is stored.
     */
    var adCooldownTimer: AdCooldownTimer? = null

    /**
     * Reads and updates the view model passed in, not necessarily this one. The reward is coin
     * plus favour, plus vipFavour only for VIP users, with a null vipFavour counting as 0. For
     * example, coin 100, favour 20 and vipFavour 30 give 150 for a VIP user and 120 otherwise.
     */
    fun calculateReward(viewModel: ShopViewModel) {
        val currentProductList = (viewModel.uiStateFlow.value as ShopUiState).productList
        val size = currentProductList.products.size
        val current = currentProductList.selectedIndex

        // An out-of-range selection, including the initial -1, leaves the reward unchanged.
        if (current in 0 until size) {
            val currentProduct = currentProductList.products[current]
            val reward = currentProduct.coin
                .plus(currentProduct.favour)
                .plus(
                    if (UserSession.isVip()) currentProduct.vipFavour ?: 0
                    else 0
                )

            viewModel.setUiState(SetReward(reward = reward))
        }
    }

    override fun handleIntent(intent: IUiIntent) {
        intent as ShopIntent
        when (intent) {
            is ShopIntent.BuyProduct -> {
                val productId = intent.productId
                FlowObserverUtils.launch(this, call = BuyProductCoroutine(this, productId, null))
            }
            ShopIntent.WatchAd -> {
                val currentUser = UserSession.getUserInfo()
                val userAdInfo = currentUser?.userAdInfo
                // A missing user or missing ad info both count as unavailable.
                if (userAdInfo == null) {
                    setUiState(AdUnavailableUpdate)
                } else {
                    // Watching is allowed while the used count is below the maximum.
                    if (userAdInfo.current < userAdInfo.max) {
                        setUiState(AdAvailableUpdate)
                    } else {
                        // 计算剩余冷却时间（毫秒）
                        val remainingTimeMs = (userAdInfo.refreshTime - (System.currentTimeMillis() / 1000)) * 1000
                        // A refresh time now or in the past means the cooldown is over, so no
                        // timer starts.
                        if (remainingTimeMs <= 0) {
                            setUiState(AdCooldownEndedUpdate)
                        } else {
                            // 取消之前的倒计时
                            adCooldownTimer?.cancel()
                            // 启动新的倒计时
                            adCooldownTimer = AdCooldownTimer(
                                viewModel = this,
                                cooldownTime = remainingTimeMs
                            ).apply { start() }
                        }
                    }
                }
            }
            is ShopIntent.RedeemCode -> {
                val code = intent.code
                FlowObserverUtils.launch(this, call = RedeemCodeCoroutine(this, code, null))
            }
            is ShopIntent.Pay -> {
                FlowObserverUtils.launch(this, call = PayCoroutine(intent.target, intent.from, this, null))
            }
            is ShopIntent.ClaimReward ->  {
                FlowObserverUtils.launch(this, call = ClaimRewardCoroutine(this, intent.index, null))
            }
        }
    }

    override fun onCleared() {
        // The timer is stopped and the reference dropped before the base class cleanup runs.
        adCooldownTimer?.cancel()
        adCooldownTimer = null
        super.onCleared()
    }

    /**
     * No products and a selectedIndex of -1, so calculateReward does nothing until a product list
     * arrives.
     */
    override fun createInitialState(): IUiState {
        return ShopUiState(
            productList = ShopProductList(products = emptyList(), selectedIndex = -1),
            reward = 0,
            adCooldownState = AdCooldownState(isCooldown = false, cooldownText = "00:00:00")
        )
    }
}
