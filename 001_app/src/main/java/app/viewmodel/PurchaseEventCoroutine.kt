/*
 * Builds a PurchaseCallbacks object and passes it, with the billing event and coin offset, to
 * BillingUtils.handlePurchaseEvent, which decides which callbacks run. On success, the intent
 * handler is asked to reload products, the success-dialog event is sent, and the purchase is
 * recorded for analytics. The other callbacks only show or hide loading or show a toast. Every
 * callback returns false.
 */
package app.viewmodel

import app.analytics.PurchaseTracker
import app.ui.model.ProductUiAction
import app.ui.model.PurchaseUiEvent2
import billing.support.BillingEvent
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.billing.BillingEvent as BillingResult
import com.pelnoren.bkfire.club.app.billing.BillingUtils
import com.pelnoren.bkfire.club.app.billing.PurchaseCallbacks

/**
 * 处理购买事件，发起支付流程。
 *
 * 异步协程任务，负责处理用户购买事件，发起支付流程。
 * 支付回调的处理通过下方 PurchaseCallbacks 实现。
 */
suspend fun GoodsViewModel.handlePurchaseEvent(event: BillingEvent, coinOffset: Int) {
        // onVerifyToken, onSuccessWithReason, onFailed and onStarted are fixed to false for this
        // purchase flow.
        val callback = object : PurchaseCallbacks {
            override fun onVerifyToken(): Boolean {
                return false
            }

            override fun onSuccessWithReason(): Boolean {
                return false
            }

            override suspend fun onSuccess(result: BillingResult.BillingPurchaseSuccess): Boolean {
                // Products are reloaded before the success dialog is sent, and showLoading = false
                // keeps this refresh from showing a loading indicator.
                intentHandler.value.handle(
                    ProductUiAction.RequestProductsUiAction(
                        showLoading = false,
                    )
                )
                eventHolder.value.sendEvent(PurchaseUiEvent2.ShowPurchaseSuccessDialogEvent)
                // Record purchase analytics
                val product = stateFlow.value.goodsListUiState.selectedProductEntity
                if (product != null) {
                    PurchaseTracker.recordPurchase(
                        productType = result.productType,
                        productId = result.productId,
                        price = product.price
                    )
                }
                return false
            }

            override fun onAcknowledged(): Boolean {
                // The toast text is the string resource R.string.cancel.
                showToastRes(R.string.cancel)
                return false
            }

            // Server verification start shows loading; only its end (onUnknown) hides it again.
            override fun onCanceled(): Boolean {
                showLoading()
                return false
            }

            override fun onFailed() = false

            override fun onStarted() = false

            override fun onUnknown(): Boolean {
                hideLoading()
                return false
            }
        }
        BillingUtils.handlePurchaseEvent(event, coinOffset, callback)
    }
