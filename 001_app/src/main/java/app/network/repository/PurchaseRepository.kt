/*
 * Loads subscription plans, activity and product data from the ClubApi service and sends Play
 * Billing purchases to the server for verification. All requests go through one lazily created
 * service. The two verify methods turn the server reply, or any exception thrown inside their try
 * block, into a BillingVerifyResult. On success they store the returned user data through
 * UserRepository. subscribeInfoFetch keeps the last successful plan list in subscribeResponse.
 */
package app.network.repository

import com.android.billingclient.api.Purchase
import com.pelnoren.bkfire.club.app.entity.ActivityProduct
import com.pelnoren.bkfire.club.app.entity.ProductEntity
import com.pelnoren.bkfire.club.app.entity.SubscribeResponse
import app.api.ClubApi
import app.network.BaseRepository
import app.network.ServiceCreator
import app.storage.UserSession
import logging.Logger
import billing.support.BillingVerifyResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object PurchaseRepository: BaseRepository() {
    /**
     * The service is built on first access, so nothing is created until the first request.
     */
    private val apiService: ClubApi by lazy {
        ServiceCreator.create(ClubApi::class.java)
    }

    private val api
        get() = apiService

    /**
     * Set only by subscribeInfoFetch after a successful reply; it stays null until then and keeps
     * the old value if a later fetch throws.
     */
    var subscribeResponse: SubscribeResponse? = null

    /** 订阅商品 (api/iap/subscribe): the plans, kept in subscribeResponse; a failed call throws. */
    fun subscribeInfoFetch(): Flow<SubscribeResponse> = flow {
        val response = api.getSubscribe()
        val data = response.data
        if (!response.isSuccess() || data == null) throw IllegalStateException(response.errorMessage)
        subscribeResponse = data
        emit(data)
    }

    /**获取活动*/
    suspend fun getActivityProduct(): ActivityProduct?{
        // A null response from requestApi, an unsuccessful reply or null data all give null, so
        // callers cannot tell these cases apart.
        val response = requestApi(10000L) { api.getProductActivity() }
        if (response?.isSuccess() == true && response.data != null){
            return response.data
        }
        return null
    }

    /**获取商品*/
    suspend fun getProduct(): List<ProductEntity>?{
        val response = requestApi(10000L) { api.getProducts() }
        if (response?.isSuccess() == true && response.data != null){
            return response.data
        }
        return null
    }

    suspend fun subscribeVerify(purchase: Purchase): BillingVerifyResult{
        val purchaseToken = purchase.purchaseToken
        // Only the first product id is sent. This line runs before the try block, so an exception
        // here reaches the caller instead of becoming a BillingVerifyResult.
        val productId = purchase.products[0]
        try {
            val response = api.verifySubscription(productId, purchaseToken)
            val loginEntity = response.data
            if (response.isSuccess() && loginEntity != null){
                // The server time is read before saving so the check below can tell whether the
                // saved login data changed it.
                val before = UserSession.serverTime
                UserRepository.saveLoginEntity(loginEntity)
                // the server time changed, so the sync is marked as finished
                if (before != UserSession.serverTime){
                    UserSession.setSyncState(3)
                }
                return BillingVerifyResult(0,
                    "Success", response.coinChangeAmount)
            }else{
                return BillingVerifyResult(response.errorCode, response.errorMessage, response.coinChangeAmount)
            }
        }catch (e: Exception){
            Logger.error(e, "")
            // An exception becomes code 10000 with its message and a coin change of 0; code 0 is
            // used only for success.
            return BillingVerifyResult(10000, e.message.toString(), 0)
        }
    }

    suspend fun verify(purchase: Purchase): BillingVerifyResult{
        try {
            val purchaseToken = purchase.purchaseToken
            val productId = purchase.products[0]
            // Sent as the string "0" in the form body.
            val sandbox = 0

            val formBody = mutableMapOf<String, String>()
            formBody["purchase_token"] = purchaseToken
            formBody["product_id"] = productId
            formBody["sandbox"] = "$sandbox"


            val response = api.verifyProductPurchase(formBody)
            val loginEntity = response.data
            if (response.isSuccess() && loginEntity != null){
                // Unlike subscribeVerify, this path saves through saveUserInfo and does not touch
                // the sync state.
                UserRepository.saveUserInfo(loginEntity)
                return BillingVerifyResult(0, "Success", response.coinChangeAmount)
            }else{
                return BillingVerifyResult(response.errorCode, response.errorMessage, response.coinChangeAmount)
            }
        }catch (e: Exception){
            Logger.error(e, "")
            return BillingVerifyResult(10000, e.message.toString(), 0)
        }
    }
}
