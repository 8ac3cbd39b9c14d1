package app.viewmodel

import android.os.CountDownTimer
import app.lifecycle2.launchInViewModel
import app.model.ProductType
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.network.repository.UserRepository
import app.storage.UserSession
import app.ui.DurationFormatter
import app.ui.model.ProductDataState
import app.ui.model.PurchaseUiAction
import app.ui.model.ShopUiState
import app.ui.model.WatchAdUiState
import com.pelnoren.bkfire.club.app.model.ActivityProductModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Shop screen state: products, watch-ad coins, VIP claim and the ad and activity countdowns.
 */
class AdCoinShopViewModel : BaseViewModel() {

    private val stateHolder =
        lazyStateContainer(ShopUiState())

    private val stateFlow by lazy {
        stateHolder.value.state
    }

    fun getStateFlow() = stateFlow

    private val eventHolder =
        lazyEventContainer()

    val eventSourceFlow by lazy {
        eventHolder.value.events
    }

    private val actionHolder =
        lazyActionContainer { intent ->
            when (intent) {
                PurchaseUiAction.RefreshDataAction ->
                    launchInViewModel { initData() }

                PurchaseUiAction.RefreshGoodsDataAction ->
                    requestCoinRefresh()

                is PurchaseUiAction.WatchAdRewardIntent ->
                    launchInViewModel { adReward(intent.impressionData) }

                is PurchaseUiAction.PurchaseEventAction ->
                    launchInViewModel { purchaseEvent(intent) }

                is PurchaseUiAction.SelectedProductAction ->
                    launchInViewModel { selectedProduct(intent) }

                // Both requests run on Dispatchers.IO instead of the default dispatcher.
                PurchaseUiAction.VipGetAdCoinsIntent ->
                    launchInViewModel(Dispatchers.IO) { vipGetAdCoins() }

                PurchaseUiAction.CheckPurchaseProductAction ->
                    launchInViewModel(Dispatchers.IO) { checkPurchase() }
            }
        }

    val intentFlow get() = actionHolder.value

    private var countdownTimer: CountDownTimer? = null

    private var activityCountdownTimer: CountDownTimer? = null

    /**
     * Products load once on creation; RefreshDataAction repeats the same load.
     */
    init {
        launchInViewModel { initData() }
    }

    /**
     * The loading flag follows the request; on success the ad state is published before the
     * product state is replaced.
     */
    private suspend fun initData() {
        runTaskOnMainFlow(
            request = { UserRepository.getGoodsProductInfo() },
            onUIState = { response ->
                stateHolder.value.updateState { loadStateUpdater(response.isLoading) }
            }
        ).collect { result ->
            result.doOnSuccess { response ->
                publishAdState()
                stateHolder.value.updateState { errorStateUpdater(response) }
            }
        }
    }

    private fun adReward(impressionData: String?) =
        launchInViewModel {
            runTaskFlow(
                request = {
                    UserRepository.adReward(
                        obtainId = Obtain.WATCH_AD,
                        impressionData = impressionData
                    )
                },
                isTry = true
            ).doOnSuccess {
                // Two separate updates: coins are added first, then the reward display flag is
                // set.
                stateHolder.value.updateState { addCoinUpdater(it) }
                stateHolder.value.updateState { adDisplayUpdater(isAdReward = true) }
            }
        }

    private fun vipGetAdCoins() =
        launchInViewModel {
            runTaskFlow(
                request = {
                    UserRepository.freeCollectVipAdCoins()
                },
                isTry = true
            ).doOnSuccess {
                stateHolder.value.updateState { addVipClaimCoinUpdater(it) }
                stateHolder.value.updateState { adDisplayUpdater(isVipClaim = true) }
            }
        }

    /**
     * Missing ad info yields zeros, so both the count and the countdown are empty.
     */
    private fun publishAdState() {

        val info = UserSession.getUserInfo()?.userAdInfo

        val coin = info?.coin ?: 0
        val current = info?.current ?: 0
        val max = info?.max ?: 0
        val refreshTime = info?.refreshTime ?: 0L
        // refreshTime is in epoch seconds, e.g. refreshTime 1000 and now 940000 ms give 60 seconds
        // left.
        val distanceTime =
            refreshTime - (System.currentTimeMillis() / 1000)

        // The countdown is only shown to non-VIP users who used up their ads
        val isCountDownVisible =
            !UserSession.isVip() && current >= max && distanceTime > 0

        val watchAdState = WatchAdUiState(
            isVip = UserSession.isVip(),
            adCoins = coin,
            showAdCount = current,
            totalAdCount = max,
            isCountDownVisible = isCountDownVisible,
            countDownTime = distanceTime,
            countDownStr = DurationFormatter.format(distanceTime),
            vipAdCoins = info?.vipCoin ?: 0,
            isVipClaimCoins = info?.claimed ?: false
        )

        stateHolder.value.updateState { watchAdUpdater(watchAdState) }

        // The countdown starts for any positive remaining time, not only when isCountDownVisible
        // is true.
        if (distanceTime > 0) {
            launchInViewModel(Dispatchers.Main) {
                countdown(distanceTime)
            }
        }
    }

    private suspend fun countdown(time: Long) {
        // Each tick pushes the same remaining time to both the ad countdown and the activity
        // product.
        tickCountdown(time) {
            updateAdCountdown(it)
            updateActivityCountdown(it)
        }
    }

    private fun updateAdCountdown(lastTime: Long) {

        stateHolder.value.updateState {
            adCountdownUpdater {
                countDownTime = lastTime
                countDownStr = DurationFormatter.format(lastTime)
            }
        }
    }

    /**
     * Only the first Activity product is updated; with none, or with a null model, nothing
     * changes.
     */
    private fun updateActivityCountdown(lastTime: Long) {

        val timer = DurationFormatter.format(lastTime)

        val state = getStateFlow().value
        val dataState = state.productDataState
        val productList = dataState.productList

        val activityItem =
            productList.firstOrNull { it.productType == ProductType.Activity }

        activityItem?.activityProductModel?.let { model ->
            val success = lastTime > 0
            val updatedModel = ActivityProductModel(model.activityProduct, success, timer)

            val updatedItem = activityItem.copy(activityProductModel = updatedModel)
            val index = productList.indexOf(activityItem)
            val updatedList = productList.toMutableList().also { it[index] = updatedItem }

            // If the activity product is selected, the selection follows its index and the new
            // copy so that the selected item shows the fresh timer; otherwise the selection is
            // kept.
            val selectedIndex =
                if (dataState.selectedProductModel?.productId == activityItem.productId) {
                    index
                } else {
                    dataState.selectedPosition
                }

            val selectedModel =
                if (dataState.selectedProductModel?.productId == activityItem.productId) {
                    updatedItem
                } else {
                    dataState.selectedProductModel
                }

            stateHolder.value.updateState {
                errorStateUpdater(
                    ProductDataState(
                        productList = updatedList,
                        selectedPosition = selectedIndex,
                        selectedProductModel = selectedModel
                    )
                )
            }
        }
    }

    private fun requestCoinRefresh() {
        launchInViewModel(Dispatchers.IO) {
            runTaskFlow(
                request = { UserRepository.getGoodsInfoProduct() },
                isTry = true
            ).doOnSuccess {
                stateHolder.value.updateState { addCoinUpdater(it) }
            }
        }
    }

    private fun purchaseEvent(event: PurchaseUiAction.PurchaseEventAction) =
        launchInViewModel {
            // Only CALLBACK is handled; other purchase events do nothing.
            when (event.event) {
                PurchaseEvent.CALLBACK -> {
                    // The ad is marked finished before the data reload starts.
                    stateHolder.value.updateState { adDisplayUpdater(isAdFinish = true) }
                    initData()
                }
            }
        }

    private fun selectedProduct(dataAction: PurchaseUiAction.SelectedProductAction) =
        launchInViewModel {
            stateHolder.value.updateState { selectedProductUpdater(dataAction.position) }
        }

    /**
     * The flow is collected only to run the refresh; its results are discarded.
     */
    private suspend fun checkPurchase() {
        runTaskOnMainFlow(
            request = { UserRepository.refreshUserInfo() }
        ).collect()
    }
}
