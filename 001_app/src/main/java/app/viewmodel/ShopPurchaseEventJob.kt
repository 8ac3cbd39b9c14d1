package app.viewmodel

import app.analytics.PurchaseTracker
import billing.BillingEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.billing.BillingClientHolder
import com.pelnoren.bkfire.club.app.billing.BillingPurchaseCallback
import com.pelnoren.bkfire.club.app.billing.PurchaseResult
import app.model.ProductType
import app.ui.model.PurchaseUiEvent3

class ShopPurchaseEventJob(
    private val event: BillingEvent,
    private val eventType: Int,
    private val viewModel: AdCoinShopViewModel
) {

    suspend fun handlePurchaseEvent() {
        BillingClientHolder.handleEvent(event, eventType, ShopPurchaseCallback(viewModel))
    }


    class ShopPurchaseCallback(private val viewModel: AdCoinShopViewModel): BillingPurchaseCallback {

        /**
         * A pending purchase only calls sendBack; no dialog is shown.
         */
        override fun onPurchasePending(): Boolean {
            viewModel.sendBack()
            return false
        }
        override fun onPurchaseRestored(): Boolean {
            return false
        }

        override fun onPurchaseConsumed(): Boolean {
            return false
        }

        /**
         * Shows the success dialog first, then may refresh coins, then records the purchase for
         * tracking.
         */
        override suspend fun purchaseSuccess(data: PurchaseResult.BillingPurchaseSuccess): Boolean {
            viewModel.eventHolder.events.emit(PurchaseUiEvent3.ShowPurchaseSuccessDialogEvent)
            val productId = data.productId
            // refresh when the bought product is flagged as first
            val products = viewModel.stateFlow.value.productDataState.products.filter {
                it.productEntity?.productId == productId && it.productEntity.first
            }
            if (products.isNotEmpty()) {
                viewModel.requestCoinRefresh()
            }

            // The price comes from the selected product, not the purchased id. Normal products use
            // their own entity; others use the activity's recommended product.
            val productEntity = viewModel.stateFlow.value.productDataState.selectedProduct?.let {
                if (it.productType == ProductType.Normal) {
                    it.productEntity
                } else {
                    it.activityProductModel?.activityProduct?.recommendProduct?.productInfo
                }
            }
            // With no selection, or any null along that chain, the purchase is not recorded.
            if (productEntity != null) PurchaseTracker.recordPurchase(data.productType, data.productId, productEntity.price)

            return false
        }

        override fun onBillingReady(): Boolean {
            return false
        }

        override fun onRefreshNeeded(): Boolean {
            return false
        }

        override fun onPurchaseCancelled(): Boolean {
            viewModel.showToastRes(R.string.cancel)
            return false
        }

        override fun onPurchaseError(): Boolean {
            viewModel.sendDismiss()
            return false
        }
    }

}
