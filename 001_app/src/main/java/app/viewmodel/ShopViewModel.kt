/*
 * Runs the shop screen's ShopUiState, which holds the watch-ad panel and the product list with its
 * selection. Each PurchaseUiAction is routed to a helper coroutine or job built with this view
 * model. Those helpers write results back through updateState, publishAdState and
 * updateActivityCountdown. initData runs once from init and again on RefreshDataAction. Two
 * Android CountDownTimers drive second-by-second countdowns, countdownTimer for the ad refresh and
 * refreshTimer for the activity product, and onCleared cancels both. Screens send actions through
 * intentFlow and observe getStateFlow and eventSourceFlow.
 */
package app.viewmodel

import android.os.CountDownTimer
import app.lifecycle2.launchInViewModel
import app.model.ProductType
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import androidx.lifecycle.viewModelScope
import app.storage.UserSession
import app.ui.DurationFormatter
import app.ui.model.LauncherPurchaseUiEvent
import app.ui.model.ProductDataState
import app.ui.model.PurchaseUiAction
import app.ui.model.ShopUiState
import app.ui.model.WatchAdUiState
import com.pelnoren.bkfire.club.app.model.ActivityProductModel
import com.pelnoren.bkfire.club.app.model.ShopProductModel
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers

class ShopViewModel : BaseViewModel() {

    /**
     * Private; outside code changes the state only through updateState or the public methods
     * below.
     */
    private val stateHolder =
        lazyStateContainer(ShopUiState())

    fun getStateFlow() = stateHolder.value.state

    val eventHolder =
        lazyEventContainer<LauncherPurchaseUiEvent>()

    val eventSourceFlow by lazy {
        eventHolder.value.events
    }

    private val actionHolder =
        lazyActionContainer<PurchaseUiAction> { intent ->
            when (intent) {
                PurchaseUiAction.RefreshDataAction ->
                    launchInViewModel { initData() }

                // This branch is not launched here, because requestCoinRefresh starts its own IO
                // coroutine.
                PurchaseUiAction.RefreshGoodsDataAction ->
                    requestCoinRefresh()

                is PurchaseUiAction.WatchAdRewardIntent ->
                    launchInViewModel { adReward(intent.impressionData) }

                is PurchaseUiAction.PurchaseEventAction ->
                    launchInViewModel { purchaseEvent(intent) }

                is PurchaseUiAction.SelectedProductAction ->
                    launchInViewModel { selectedProduct(intent) }

                // The VIP coin claim and the purchase check run on Dispatchers.IO; the other
                // launched branches use launchInViewModel's default dispatcher.
                PurchaseUiAction.VipGetAdCoinsIntent ->
                    launchInViewModel(Dispatchers.IO) { vipGetAdCoins() }

                PurchaseUiAction.CheckPurchaseProductAction ->
                    launchInViewModel(Dispatchers.IO) { checkPurchase() }
            }
        }

    /**
     * Each read returns actionHolder.value, so the first read creates the action container.
     */
    val intentFlow get() = actionHolder.value

    /**
     * Assigned in countdown, which cancels any timer already held before replacing it.
     */
    var countdownTimer: CountDownTimer? = null

    /** The activity product's countdown, set by RefreshGoodsInfoCoroutine. */
    var refreshTimer: CountDownTimer? = null

    /**
     * Both timers are cancelled before super.onCleared, so no later tick writes to the state of a
     * cleared view model.
     */
    override fun onCleared() {
        countdownTimer?.cancel()
        refreshTimer?.cancel()
        super.onCleared()
    }

    /** Replaces the state with what action makes of it. */
    fun updateState(action: ShopUiState.() -> ShopUiState) {
        stateHolder.value.updateState { it.action() }
    }

    init {
        launchInViewModel { initData() }
    }

    /**
     * The ad state and the product list load side by side.
     */
    private suspend fun initData() {
        // The helper receives viewModelScope along with the view model itself.
        ShopInitDataCoroutine(viewModelScope, this)()
    }

    private suspend fun adReward(impressionData: String?) {
        ShopWatchAdAddCoin(impressionData, this)()
    }

    private suspend fun vipGetAdCoins() {
        ShopVipGetAdCoinCoroutine(this).invoke()
    }

    fun publishAdState() {

        // With no user or no ad info, every count below falls back to 0, the refresh time to 0 and
        // the claimed flag to false.
        val info = UserSession.getUserInfo()?.userAdInfo

        val coin = info?.coin ?: 0
        val current = info?.current ?: 0
        val max = info?.max ?: 0
        val refreshTime = info?.refreshTime ?: 0L
        // refreshTime is compared with the current time in seconds; a refreshTime 90 s ahead gives
        // distanceTime 90, formatted as DurationFormatter.format(90_000).
        val distanceTime =
            refreshTime - (System.currentTimeMillis() / 1000)

        // The countdown is only shown to non-VIP users who used up their ads
        val isCountDownVisible =
            !UserSession.isVip() && current >= max && distanceTime > 0

        val watchAdState = WatchAdUiState(
            isVip = UserSession.isVip(),
            watchAdGetCoinNumber = coin,
            curWatchAdNumber = current,
            maxWatchAdNumber = max,
            showCountdown = isCountDownVisible,
            countdownTime = distanceTime,
            countdownTimeString = DurationFormatter.format(distanceTime * 1000),
            vipGetCoins = info?.vipCoin ?: 0,
            vipClaimed = info?.claimed ?: false
        )

        stateHolder.value.updateState { it.copy(watchAdUiState = watchAdState) }

        // The timer starts whenever distanceTime is positive, even when showCountdown is false, as
        // for a VIP user.
        if (distanceTime > 0) {
            // Launched on Main because countdown creates and starts the Android timer there.
            launchInViewModel(Dispatchers.Main) {
                countdown(distanceTime)
            }
        }
    }

    private fun countdown(time: Long) {
        // One tick a second; a new countdown replaces the running one.
        countdownTimer?.cancel()
        // Seconds become milliseconds, so 90 gives a 90_000 ms timer; onTick turns the time left
        // into whole seconds by integer division, so 89_400 ms gives 89.
        countdownTimer = object : CountDownTimer(time * 1000, 1000L) {
            override fun onTick(millisUntilFinished: Long) = updateAdCountdown(millisUntilFinished / 1000)
            // When the timer finishes the panel shows 0 and its formatted form.
            override fun onFinish() = updateAdCountdown(0)
        }.start()
    }

    private fun updateAdCountdown(lastTime: Long) {

        // Only the two countdown fields change; the other watch-ad fields are copied from the
        // current state.
        stateHolder.value.updateState {
            it.copy(
                watchAdUiState = it.watchAdUiState.copy(
                    countdownTime = lastTime,
                    countdownTimeString = DurationFormatter.format(lastTime * 1000)
                )
            )
        }
    }

    fun updateActivityCountdown(lastTime: Long) {

        // Unlike updateAdCountdown, lastTime goes to DurationFormatter.format as given, without
        // multiplying it by 1000.
        val timer = DurationFormatter.format(lastTime)

        val state = getStateFlow().value
        val dataState = state.productDataState
        val productList = dataState.productList

        // Only the first Activity product is refreshed; with no such product, or with no
        // activityProductModel, the state is left unchanged.
        val activityItem =
            productList.firstOrNull { it.productType == ProductType.Activity }

        activityItem?.activityProductModel?.let { model ->
            val success = lastTime > 0
            val updatedModel = ActivityProductModel(model.activityProduct, success, timer)

            val updatedItem = ShopProductModel(activityItem.productType, activityItem.id, activityItem.productEntity, updatedModel)
            // activityItem came from this same list, so indexOf finds a valid position to
            // overwrite in the mutable copy.
            val index = productList.indexOf(activityItem)
            val updatedList = productList.toMutableList().also { it[index] = updatedItem }

            // If the activity item is the selected product, the selection points at its index and
            // its rebuilt model, so the selected copy shows the new countdown as well; otherwise
            // the old selection is kept.
            val selectedIndex =
                if (dataState.selectedProductModel?.id == activityItem.id) {
                    index
                } else {
                    dataState.selectedPosition
                }

            val selectedModel =
                if (dataState.selectedProductModel?.id == activityItem.id) {
                    updatedItem
                } else {
                    dataState.selectedProductModel
                }

            // The product state is rebuilt from the snapshot read at the start of this method, and
            // that rebuilt state replaces the current one.
            stateHolder.value.updateState {
                it.copy(
                    productDataState = ProductDataState(
                        productList = updatedList,
                        selectedPosition = selectedIndex,
                        selectedProductModel = selectedModel
                    )
                )
            }
        }
    }

    /** Loads the normal and the activity products again. */
    fun requestCoinRefresh() {
        // Runs on IO, and the launched block's receiver goes to refreshGoodsInfo.
        launchInViewModel(Dispatchers.IO) {
            RefreshGoodsInfoCoroutine(this@ShopViewModel).refreshGoodsInfo(this)
        }
    }

    private suspend fun purchaseEvent(event: PurchaseUiAction.PurchaseEventAction) {
        // Unlike the home screen's purchase job, this one also receives the view model, so it can
        // write to the shop state.
        ShopPurchaseEventJob(event.event, event.source, this).handlePurchaseEvent()
    }

    private suspend fun selectedProduct(dataAction: PurchaseUiAction.SelectedProductAction) {
        // Only the position from the action is forwarded.
        selectProductContinuation(dataAction.position)
    }

    /**
     * Checks the selected product before it is bought; a good one starts the purchase.
     */
    private suspend fun checkPurchase() {
        checkPurchaseProductAction()
    }
}
