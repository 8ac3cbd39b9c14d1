package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.analytics.PurchaseTracker
import com.pelnoren.bkfire.club.app.billing.BillingClientHolder
import com.pelnoren.bkfire.club.app.billing.BillingEvent.BillingPurchaseSuccess
import app.viewmodel.PurchaseCallbacks
import app.ui.model.PurchaseUiEvent
import com.pelnoren.bkfire.club.app.ui.viewmodel.SubscribeViewModel
import com.pelnoren.bkfire.club.billing.support.BillingEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus

/**
 * @Description 监听购买的事件
 */
class HandlePurchaseEvent(private val purchaseRequest: BillingEvent, private val requestCode: Int,private val viewModel: SubscribeViewModel) {

    suspend fun run() {
        // Every callback here returns false.
        BillingClientHolder.purchase(purchaseRequest, requestCode, object : PurchaseCallbacks {
            override suspend fun purchaseSuccess(event: BillingPurchaseSuccess): Boolean {
                // The shop refresh goes out before the success event reaches the UI.
                FlowBus.post("event_refresh_shop_product",true)
                viewModel.effectsBus.sendEvent(PurchaseUiEvent.PurchaseSuccessUiEvent(event.coinOffset))
                //购买上报
                val subscribeEntity = viewModel.uiState.value.curSubscribeEntity
                // Reported only when a subscription entry is selected; the price comes from that
                // entry, while type and id come from the event.
                if (subscribeEntity != null) {
                    val price = subscribeEntity.price
                    PurchaseTracker.recordPurchase(event.productType,event.productId,price)
                }
                return false
            }
            // Failure navigates back, cancel shows a toast, and retry only dismisses.
            override fun onFailure(): Boolean {
                viewModel.sendBack()
                return false
            }
            override fun onCancel(): Boolean {
                viewModel.showToastRes(R.string.cancel)
                return false
            }
            override fun onRetry(): Boolean {
                 viewModel.sendDismiss()
                return false
            }
            override fun isPending(): Boolean {
                return false
            }
            override fun canPurchase(): Boolean {
                return false
            }

            override fun canRestore(): Boolean {
                return false
            }
            override fun isRefundable(): Boolean {
                return false
            }
        })
    }

}
