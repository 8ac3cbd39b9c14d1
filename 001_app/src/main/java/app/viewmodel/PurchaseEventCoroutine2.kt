package app.viewmodel

import com.pelnoren.bkfire.club.R
import app.analytics.PurchaseTracker
import com.pelnoren.bkfire.club.app.billing.BillingClientHolder
import com.pelnoren.bkfire.club.app.billing.BillingEvent
import com.pelnoren.bkfire.club.app.billing.PurchaseCallback
import com.pelnoren.bkfire.club.app.purchase.PurchaseHost
import app.ui.model.ImageUiEvent
import app.ui.model.WelcomeDialogUiState
import com.pelnoren.bkfire.club.framework.bus.FlowBus

/**
 * Runs the purchase as a plain buy: the callback answers false for upgrade, restore, retry and
 * cancel.
 */
internal suspend fun WelcomeViewModel.handlePurchaseEvent(
    purchaseHost: PurchaseHost,
    purchaseType: Int,
) {
    BillingClientHolder.handlePurchase(
        purchaseHost,
        purchaseType,
        object : PurchaseCallback {
            override fun isUpgrade(): Boolean {
                return false
            }

            override fun isRestore(): Boolean {
                return false
            }
            override fun canRetry(): Boolean {
                return false
            }
            override fun canCancel(): Boolean {
                return false
            }

            // An error only dismisses the dialog, and no message is shown from here.
            override fun showErrorMessage(): Boolean {
                sendDismiss()
                return false
            }

            override fun showCancelMessage(): Boolean {
                showToastRes(R.string.cancel)
                return false
            }

            override fun dismissDialog(): Boolean {
                sendBack()
                return false
            }

            // Success notifies the UI, broadcasts a shop product refresh on FlowBus, then records
            // the purchase.
            override suspend fun purchaseSuccess(event: BillingEvent.BillingPurchaseSuccess): Boolean {
                eventContainer.value.sendEvent(ImageUiEvent.EmptyImageUiEvent)
                FlowBus.post("event_refresh_shop_product", true)
                (stateFlow.value as WelcomeDialogUiState).recommendProduct?.productInfo?.let {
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
