/*
 * Passes a billing event and its request code to BillingUtils.handlePurchaseEvent, with callbacks
 * bound to the subscribe view model. On success it posts a refresh flag on the bus, sends a
 * success UI event carrying the coin offset, and records the purchase. Cancel, acknowledge and
 * unknown outcomes map to going back, a toast and a dismiss. The other callbacks do nothing, and
 * every callback returns false.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.analytics.PurchaseTracker
import com.pelnoren.bkfire.club.app.billing.BillingUtils
import com.pelnoren.bkfire.club.app.billing.BillingEvent.BillingPurchaseSuccess
import com.pelnoren.bkfire.club.app.billing.PurchaseCallbacks
import app.ui.model.PurchaseUiEvent
import billing.support.BillingEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus

/**
 * @Description 监听购买的事件
 */
class HandlePurchaseEvent(private val purchaseRequest: BillingEvent, private val requestCode: Int,private val viewModel: SubscribeViewModel) {

    suspend fun run() {
        BillingUtils.handlePurchaseEvent(purchaseRequest, requestCode, object : PurchaseCallbacks {
            override suspend fun onSuccess(event: BillingPurchaseSuccess): Boolean {
                FlowBus.post("event_refresh_shop_product",true)
                viewModel.stateHolder.value.sendEvent(PurchaseUiEvent.PurchaseSuccessUiEvent(event.coinOffset))
                //购买上报
                val subscribeEntity = viewModel.states.value.value.curSubscribeEntity
                if (subscribeEntity != null) {
                    val price = subscribeEntity.price
                    PurchaseTracker.recordPurchase(event.productType,event.productId,price)
                }
                return false
            }
            // Verify start navigates back, cancel shows a toast, and verify end dismisses.
            override fun onCanceled(): Boolean {
                viewModel.sendBack()
                return false
            }
            override fun onAcknowledged(): Boolean {
                viewModel.showToastRes(R.string.cancel)
                return false
            }
            override fun onUnknown(): Boolean {
                 viewModel.sendDismiss()
                return false
            }
            // Started, failed, token verification and success-with-reason outcomes cause no UI
            // change here.
            override fun onStarted(): Boolean {
                return false
            }
            override fun onFailed(): Boolean {
                return false
            }

            override fun onVerifyToken(): Boolean {
                return false
            }
            override fun onSuccessWithReason(): Boolean {
                return false
            }
        })
    }

}
