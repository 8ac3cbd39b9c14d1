package app.viewmodel

import app.analytics.PurchaseTracker
import app.ui.model.ProductUiAction
import app.ui.model.PurchaseUiEvent2
import billing.support.BillingEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.billing.BillingCallback
import com.pelnoren.bkfire.club.app.billing.BillingClientHolder
import com.pelnoren.bkfire.club.app.billing.BillingResult

/**
 * 处理购买事件，发起支付流程。
 *
 * 异步协程任务，负责处理用户购买事件，发起支付流程。
 * 支付回调的处理通过下方 BillingCallback 实现。
 */
suspend fun BranchShopViewModel.handlePurchaseEvent(event: BillingEvent, coinOffset: Int) {
        // shouldRetry, isRestored, isFailed and isPending are fixed to false for this purchase
        // flow.
        val callback = object : BillingCallback {
            override fun shouldRetry(): Boolean {
                return false
            }

            override fun isRestored(): Boolean {
                return false
            }

            // Products are re-requested without a loading indicator. The success dialog is sent
            // before analytics are recorded.
            override suspend fun onPurchaseResult(result: BillingResult.BillingPurchaseSuccess): Boolean {
                intentHandler.send(
                    ProductUiAction.RequestProductsUiAction(
                        showLoading = false,
                    )
                )
                eventHolder.send(PurchaseUiEvent2.ShowPurchaseSuccessDialogEvent)
                // Record purchase analytics
                val product = getStateFlow().value.goodsListUiState.product
                // Analytics are recorded only when a product is in state. The price comes from
                // state, while the product id and type come from the billing result.
                if (product != null) {
                    PurchaseTracker.recordPurchase(
                        receiptInfo = result.productType,
                        productId = result.productId,
                        price = product.price
                    )
                }
                return false
            }

            override fun onShowCancel(): Boolean {
                showToastRes(R.string.cancel)
                return false
            }

            // Dismiss shows loading. In this callback, only onRetryRequested hides it again.
            override fun onDismiss(): Boolean {
                showLoading()
                return false
            }

            override fun isFailed() = false

            override fun isPending() = false

            override fun onRetryRequested(): Boolean {
                hideLoading()
                return false
            }
        }
        BillingClientHolder.purchase(event, coinOffset, callback)
    }
