/*
 * Checks the selected shop product before it asks the UI to start a purchase. With no selection it
 * shows a billing error. For an Activity product it first fetches the current activity offer on
 * IO, between sendBack and sendDismiss. It rejects the product with a toast and a coin refresh if
 * the fetch fails, if the offer's id differs, or if the countdown is positive. Any product that
 * passes needs a non-null productId, which is sent as a StartLauncherPurchase event.
 */
package app.viewmodel

import app.async.Async
import app.dispatcher.AppDispatchers
import app.model.ProductType
import app.network.repository.PurchaseRepository
import app.ui.model.LauncherPurchaseUiEvent
import com.pelnoren.bkfire.club.R

internal suspend fun ShopViewModel.checkPurchaseProductAction() {



        val state = getStateFlow().value
        val productModel = state.productDataState.selectedProductModel
        if (productModel == null) {
            showToastRes(R.string.billing_call_error)
            return
        }
        if (productModel.productType == ProductType.Activity) {

                sendBack()

                val productId = productModel.id

                val data = Async.runOn(AppDispatchers.IO) { PurchaseRepository.getActivityProduct() }


                // Runs right after the fetch and before any check, so every path that called
                // sendBack also reaches sendDismiss.
                sendDismiss()

                if (data == null) {
                    showToastRes(R.string.activity_product_not_available)
                    requestCoinRefresh()
                    return
                }
                val latestProductId = data.recommendProduct.productInfo.id
                // Compares the fresh offer's id with the cached selection's id. For example, a
                // selected id of 12 against a current id of 15 shows the updated toast.
                if (latestProductId != productId) {

                    showToastRes(R.string.activity_product_updated)
                    requestCoinRefresh()
                    return
                }


            // Any countdown above zero blocks the purchase, while zero or below lets it continue.
            if (data.countdown>0){
                showToastRes(R.string.activity_product_not_available)
                requestCoinRefresh()
                return
            }

            // The store product id comes from the cached activityProductModel, not from the
            // freshly fetched data.
            val productEntity = productModel.activityProductModel
                ?.activityProduct
                ?.recommendProduct
                ?.productInfo

                val googleProductId =
                    productEntity?.productId
                if (googleProductId == null) {
                    showToastRes(R.string.billing_call_error)
                    return
                }

                eventHolder.value.sendEvent(
                    LauncherPurchaseUiEvent.StartLauncherPurchase(googleProductId)
                )
                // This return keeps the code below, which handles ordinary products, from sending
                // a second purchase event.
                return

        }

    val googleProductId = productModel.productEntity?.productId
    if (googleProductId == null) {
        showToastRes(R.string.billing_call_error)
        return
    }

    eventHolder.value.sendEvent(
        LauncherPurchaseUiEvent.StartLauncherPurchase(googleProductId)
    )


}
