/*
 * Loads the shop's normal and activity products in parallel, merges them into one list, restarts
 * the activity countdown and picks the selected product before writing a new ProductDataState into
 * ShopViewModel. The view model's refreshTimer is shared state: any earlier timer is cancelled
 * before a new one may be created. When that timer finishes it asks the view model for a coin
 * refresh, so the cycle can repeat.
 */
package app.viewmodel

import android.os.CountDownTimer
import com.pelnoren.bkfire.club.app.model.ActivityProductModel
import app.model.ProductType
import com.pelnoren.bkfire.club.app.model.ShopProductModel
import app.network.repository.PurchaseRepository
import app.ui.DurationFormatter
import app.ui.model.ProductDataState
import app.async.Async
import app.async.AsyncContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class RefreshGoodsInfoCoroutine(private val viewModel: ShopViewModel) {

    /**
     * Both requests start with async before either is awaited, so they run at the same time; a
     * null result from either just leaves its products out of the list.
     */
    suspend fun refreshGoodsInfo(scope: CoroutineScope) {
        val normalGoodsDeferred = scope.async {
            Async.execute(AsyncContext.DEFAULT) {
                PurchaseRepository.getProduct()
            }
        }
        val activityGoodsDeferred = scope.async {
            Async.execute(AsyncContext.DEFAULT) {
                PurchaseRepository.getActivityProduct()
            }
        }

        val normalGoods = normalGoodsDeferred.await()
        val activityGoods = activityGoodsDeferred.await()

        val myGoods = mutableListOf<ShopProductModel>()

        // Normal products are added first, so an activity product, when present, is always the
        // last entry.
        normalGoods?.let {
            myGoods.addAll(it.map { goods -> ShopProductModel(ProductType.Normal, goods.id, goods) })
        }

        // The old timer is cleared before the null check, so a response without an activity
        // product leaves no timer running.
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null

        var activityGoodsData: ShopProductModel? = null
        var hasActivityCountDownData = false
        var countdown = 0L
        var countDown = "00:00"

        if (activityGoods != null) {
            hasActivityCountDownData = activityGoods.countdown > 0
            // Remaining time comes from the time field in seconds converted to milliseconds, minus
            // now; a target 90000 ms ahead of the clock gives countdown 90000. The countdown field
            // only decides whether a timer is shown.
            countdown = activityGoods.time * 1000L - System.currentTimeMillis()
            countDown = DurationFormatter.format(countdown)

            val activeData = ActivityProductModel(
                activityProduct = activityGoods,
                activityProductCountDownVisibility = hasActivityCountDownData,
                activityProductCountDown = countDown
            )

            activityGoodsData = ShopProductModel(
                productType = ProductType.Activity,
                id = activityGoods.recommendProduct.productInfo.id,
                activityProductModel = activeData
            )
            myGoods.add(activityGoodsData)

            if (hasActivityCountDownData) {
                // The timer is created on the main thread.
                withContext(Dispatchers.Main) {
                    viewModel.refreshTimer = ActivityCountdownTimer(countdown, viewModel)
                }
            }
        }
        // Only a timer created just above is started; otherwise refreshTimer is null and nothing
        // runs.
        viewModel.refreshTimer?.start()

        var selectedProduct: ShopProductModel? = null
        // The index defaults to the previous one; if the previous product is missing from the new
        // list, it stays unchanged while selectedProduct stays null.
        var newIndex = viewModel.getStateFlow().value.productDataState.selectedPosition

        val lastProduct = viewModel.getStateFlow().value.productDataState.selectedProductModel
        if (lastProduct != null) {
            selectedProduct = myGoods.find { it.id == lastProduct.id }
            if (selectedProduct != null) {
                newIndex = myGoods.indexOf(selectedProduct)
            }
        } else {
            // With no earlier selection the activity product wins; otherwise the entry with the
            // most coins, where entries without productEntity count as 0. On an empty list
            // maxByOrNull gives null and indexOf returns -1.
            activityGoodsData?.let { activity ->
                selectedProduct = activity
                newIndex = myGoods.indexOf(activity)
            } ?: run {
                selectedProduct =
                    myGoods.maxByOrNull { data -> data.productEntity?.coin ?: 0 }
                newIndex = myGoods.indexOf(selectedProduct)
            }
        }

        // An activity product with a running countdown is not preselected; the product with the most coins is.
        if (selectedProduct != null && selectedProduct!!.productType == ProductType.Activity) {
            if (activityGoods != null && activityGoods.countdown > 0) {
                selectedProduct =
                    myGoods.maxByOrNull { data -> data.productEntity?.coin ?: 0 }
                newIndex = myGoods.indexOf(selectedProduct)
            }
        }

        // The whole ProductDataState is replaced, so list, index and model always change together.
        viewModel.updateState {
            copy(
                productDataState = ProductDataState(
                    productList = myGoods,
                    selectedPosition = newIndex,
                    selectedProductModel = selectedProduct
                )
            )
        }

    }

    /**
     * Fires once per second, passing the remaining milliseconds to the view model; on finish it
     * reports zero and asks for a coin refresh.
     */
    private class ActivityCountdownTimer(millisInFuture: Long, val viewModel: ShopViewModel) : CountDownTimer(millisInFuture, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            viewModel.updateActivityCountdown(millisUntilFinished)
        }

        override fun onFinish() {
            viewModel.updateActivityCountdown(0)
            viewModel.requestCoinRefresh()
        }
    }

}
