/*
 * Passes one billing event and its type to BillingUtils with a callback bound to a ShopViewModel,
 * which maps outcomes to shop UI actions. Cancel calls sendBack, acknowledgment shows a toast, and
 * unknown dismisses. Success shows the purchase-success dialog, refreshes coins when needed, and
 * records the purchase for analytics. Every hook returns false.
 */
package app.viewmodel

import app.analytics.PurchaseTracker
import billing.support.BillingEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.billing.BillingUtils
import com.pelnoren.bkfire.club.app.billing.PurchaseCallbacks
import com.pelnoren.bkfire.club.app.billing.BillingEvent as PurchaseResult
import app.model.ProductType
import app.ui.model.LauncherPurchaseUiEvent

class ShopPurchaseEventJob(
    private val event: BillingEvent,
    private val eventType: Int,
    private val viewModel: ShopViewModel
) {

    suspend fun handlePurchaseEvent() {
        BillingUtils.handlePurchaseEvent(event, eventType, ShopPurchaseCallback(viewModel))
    }


    class ShopPurchaseCallback(private val viewModel: ShopViewModel): PurchaseCallbacks {

        /**
         * The server check starting only calls sendBack; no dialog is shown.
         */
        override fun onCanceled(): Boolean {
            viewModel.sendBack()
            return false
        }
        override fun onVerifyToken(): Boolean {
            return false
        }

        override fun onSuccessWithReason(): Boolean {
            return false
        }

        override suspend fun onSuccess(data: PurchaseResult.BillingPurchaseSuccess): Boolean {
            viewModel.eventHolder.value.sendEvent(LauncherPurchaseUiEvent.ShowPurchaseSuccessDialogEvent)
            val productId = data.productId
            // refresh when the bought product is flagged as first
            val products = viewModel.getStateFlow().value.productDataState.productList.filter {
                it.productEntity?.productId == productId && it.productEntity.first
            }
            // One coin refresh runs no matter how many list entries match.
            if (products.isNotEmpty()) {
                viewModel.requestCoinRefresh()
            }

            // The recorded price comes from the selected product, not from the purchase data: a
            // Normal product's own entity, otherwise the activity's recommended product info. When
            // nothing is selected or any link in that chain is null, no purchase is recorded.
            val productEntity = viewModel.getStateFlow().value.productDataState.selectedProductModel?.let {
                if (it.productType == ProductType.Normal) {
                    it.productEntity
                } else {
                    it.activityProductModel?.activityProduct?.recommendProduct?.productInfo
                }
            }
            if (productEntity != null) PurchaseTracker.recordPurchase(data.productType, data.productId, productEntity.price)

            return false
        }

        override fun onFailed(): Boolean {
            return false
        }

        override fun onStarted(): Boolean {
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
    }

}
