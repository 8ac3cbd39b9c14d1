package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.analytics.PurchaseTracker
import billing.support.BillingEvent
import com.pelnoren.bkfire.club.app.billing.BillingEvent.BillingPurchaseSuccess
import com.pelnoren.bkfire.club.app.billing.BillingUtils
import com.pelnoren.bkfire.club.app.billing.PurchaseCallbacks
import app.ui.model.ImageUiEvent
import com.pelnoren.bkfire.club.framework.bus.FlowBus

/**
 * Reports a purchase made from the welcome dialogs: a cancel shows a toast, the server check
 * shows the loading indicator while it runs, and a success closes the dialog.
 */
internal suspend fun WelcomeViewModel.handlePurchaseEvent(
    event: BillingEvent,
    source: Int,
) {
    BillingUtils.handlePurchaseEvent(
        event,
        source,
        object : PurchaseCallbacks {
            // Purchase cancelled.
            override fun onAcknowledged(): Boolean {
                showToastRes(R.string.cancel)
                return false
            }

            // Server verification started.
            override fun onCanceled(): Boolean {
                sendBack()
                return false
            }

            // Server verification ended.
            override fun onUnknown(): Boolean {
                sendDismiss()
                return false
            }

            // Success notifies the UI, broadcasts a shop product refresh on FlowBus, then records
            // the purchase.
            override suspend fun onSuccess(event: BillingPurchaseSuccess): Boolean {
                eventContainer.value.sendEvent(ImageUiEvent.EmptyImageUiEvent)
                FlowBus.post("event_refresh_shop_product", true)
                stateFlow.value.recommendProduct?.productInfo?.let {
                    PurchaseTracker.recordPurchase(
                        event.productType,
                        event.productId,
                        it.price,
                    )
                }
                return false
            }
        },
    )
}
