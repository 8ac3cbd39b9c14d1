/*
 * Wraps a Play Billing client in an Android lifecycle observer. It builds the client at
 * construction, connects on ON_CREATE and ends the connection on ON_DESTROY. After a failed setup
 * or a disconnect it rebuilds the client with a doubling delay. A purchase starts in
 * launchBillingFlow, which looks up product details and then, through launchFlow, records the
 * caller in pendingProductId before the store answers through onPurchasesUpdated. Purchases
 * reported there, or found by queryAndHandlerAllPurchase, go through handlePurchase: it runs the
 * injected verifyPurchase callback, then consumes one-time products or acknowledges subscriptions.
 * Progress and failures reach the outside only as BillingEvent values passed to the optional
 * purchaseListener.
 */
package com.pelnoren.club.app.billing

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import billingsupport.BillingMessage
import billingsupport.FlowResult
import billingsupport.VerifyResult
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.SupervisorJob
import logging.Dispatcher

/*
 * Creates and starts a [BillingClient] connection during the
 * [Lifecycle.Event.ON_CREATE] event.
 */
class BillingClientLifecycle(
    context: Application,
    private val verifyPurchase: suspend BillingClientLifecycle.(String, Purchase) -> VerifyResult,
) : LifecycleEventObserver, BillingClientStateListener, PurchasesUpdatedListener {

    companion object {
        /**
         * Returns the first product id of a purchase, or null when the purchase is null or lists
         * no products.
         */
        private fun getFirstProductId(purchase: Purchase?): String? {
            return purchase?.products?.takeIf {
                it.isNotEmpty()
            }?.get(0)
        }

        /** 处理单个购买记录：校验后消耗或确认 */
        private suspend fun handlePurchase(
            purchase: Purchase,
            lifecycle: BillingClientLifecycle,
            caller: String?
        ) {
            // 只处理已购买且尚未确认的订单
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) return
            // Taken from the purchase itself so that the Error event below can still name the
            // product when the details lookup fails.
            val storeProductId = getFirstProductId(purchase)
            // Tries the INAPP type first and then SUBS; the product type found here later decides
            // between consuming and acknowledging.
            val productDetails = lifecycle.queryProductByPurchase(purchase)
            if (productDetails == null) {
                lifecycle.dispatchEvent(
                    BillingEvent.Error(
                        caller = caller,
                        productType = null,
                        storeProductId = storeProductId,
                        message = "queryProductByPurchase failed ,$purchase",
                    )
                )
                // The purchase is left unacknowledged, so the next queryAndHandlerAllPurchase pass
                // will pick it up and try again.
                return
            }
            val productType = productDetails.productType
            val productId = productDetails.productId
            lifecycle.dispatchEvent(
                BillingEvent.VerifyStarted(
                    caller = caller,
                    productType = productType,
                    storeProductId = productId,
                )
            )
            // verifyPurchase is an extension lambda, so the lifecycle is passed as its receiver
            // first; a code of 0 counts as a pass and any other code as a failure.
            val verifyResult = lifecycle.verifyPurchase.invoke(lifecycle, productType, purchase)
            if (verifyResult.code == 0) {
                // On a pass the events go VerifySucceeded, VerifyFinished with a null message,
                // then Succeeded, all before the consume or acknowledge call below.
                lifecycle.dispatchEvent(
                    BillingEvent.VerifySucceeded(
                        caller = caller,
                        productType = productType,
                        storeProductId = productId,
                    )
                )
                lifecycle.dispatchEvent(
                    BillingEvent.VerifyFinished(
                        caller = caller,
                        productType = productType,
                        storeProductId = productId,
                        message = null,
                    )
                )
                lifecycle.dispatchEvent(
                    BillingEvent.Succeeded(
                        caller = caller,
                        productType = productType,
                        storeProductId = productId,
                    )
                )
                // 一次性商品消耗，订阅确认
                if (productType == BillingClient.ProductType.INAPP) {
                    // Consuming lets the same one-time product be bought again; subscriptions are
                    // only acknowledged.
                    lifecycle.consumePurchase(purchase)
                } else {
                    lifecycle.acknowledgePurchase(purchase)
                }
            } else {
                // On a failure the events go VerifyFailed, VerifyFinished, then Error, all with
                // verifyResult.msg. Nothing is consumed or acknowledged, so a later re-query
                // handles this purchase again.
                lifecycle.dispatchEvent(
                    BillingEvent.VerifyFailed(
                        caller = caller,
                        productType = productType,
                        storeProductId = productId,
                        message = verifyResult.msg,
                    )
                )
                lifecycle.dispatchEvent(
                    BillingEvent.VerifyFinished(
                        caller = caller,
                        productType = productType,
                        storeProductId = productId,
                        message = verifyResult.msg,
                    )
                )
                lifecycle.dispatchEvent(
                    BillingEvent.Error(
                        caller = caller,
                        productType = productType,
                        storeProductId = productId,
                        message = verifyResult.msg,
                    )
                )
            }
        }
    }

    /**
     * Replaced on every rebuild by initBillingClient. The init block assigns it, so it is set
     * before any other member can run.
     */
    lateinit var mBillingClient: BillingClient
        private set

    private val context: Context = context
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reconnect delay in milliseconds. It starts at 1000, doubles after each failed setup or
     * disconnect, is capped at 900000 and is reset to 1000 on a successful setup. Example: 1000,
     * 2000, 4000 … 512000, then 900000, because 1024000 is over the cap.
     */
    private var retryDelay = 1000L
    /**
     * Set on ON_DESTROY after the connection ends, so that the next ON_CREATE builds a fresh
     * client before connecting.
     */
    private var needsReconnect = false
    /**
     * Holds the userId given to launchFlow for the flow in progress. onPurchasesUpdated reads it
     * and clears it, so it tags at most one store result.
     */
    private var pendingProductId: String? = null
    /**
     * Product of the last launched flow, used to fill the type and id in Cancelled and Error
     * events. It is never cleared, so it keeps the most recent flow's product.
     */
    private var pendingProductDetails: ProductDetails? = null
    var purchaseListener: PurchaseListener? = null
    /**
     * SupervisorJob keeps one failing purchase coroutine from cancelling its siblings. Work runs
     * on Main, and the store calls switch to IO through withContext. The scope is created on first
     * use.
     */
    private val scope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    init {
        // Only builds the client; the connection starts on ON_CREATE in onStateChanged.
        initBillingClient()
    }

    /** 连接完成回调 */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        Dispatcher.log("onBillingSetupFinished:responseCode = $responseCode,debugMessage = ${billingResult.debugMessage}")
        // 连接成功
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            retryDelay = 1000L
            // After a successful connection, purchases left from earlier sessions or made while
            // disconnected are drained. They are tagged with the pending caller if a flow is still
            // open.
            queryAndHandlerAllPurchase(pendingProductId)
        } else {
            // The posted task only rebuilds the client. It waits for the current retryDelay, and
            // the doubled value applies to the next failure. ON_DESTROY removes it.
            handler.postDelayed({
                initBillingClient()
            }, retryDelay)
            retryDelay = min(retryDelay * 2, 900000L)
        }
    }

    /**
     * 接受购买结果
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        // The caller is copied before the field is cleared, so the coroutines launched below keep
        // it even if a new flow sets the field meanwhile.
        val pendingProductId = pendingProductId
        this.pendingProductId = null
        Dispatcher.log("onPurchasesUpdated: $responseCode,$debugMessage,$purchases")

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK result with a null list sends no event.
                if (purchases == null) return
                for(purchase in purchases) {
                    // One coroutine per purchase; they interleave on Main while each one suspends
                    // on its store and verify calls.
                    scope.launch {
                        handlePurchase(
                            purchase,
                            this@BillingClientLifecycle,
                            pendingProductId
                        )
                    }
                }
            }

            // Only a Cancelled event is sent; no re-query happens.
            BillingClient.BillingResponseCode.USER_CANCELED -> dispatchEvent(
                BillingEvent.Cancelled(
                    caller = pendingProductId,
                    productType = pendingProductDetails?.productType,
                    storeProductId = pendingProductDetails?.productId,
                )
            )

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // The store reports the product as already owned, so instead of raising an error
                // all purchases are re-queried. Any unfinished purchase is then verified and
                // completed under this caller.
                queryAndHandlerAllPurchase(pendingProductId)
            }

            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                dispatchEvent(
                    BillingEvent.Error(
                        caller = pendingProductId,
                        productType = pendingProductDetails?.productType,
                        storeProductId = pendingProductDetails?.productId,
                        message = "responseCode = $responseCode,debugMessage = $debugMessage",
                    )
                )
            }

            // These codes, and the group below, produce the same Error event carrying the response
            // code and debug message.
            BillingClient.BillingResponseCode.ERROR, // 一般错误
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                dispatchEvent(
                    BillingEvent.Error(
                        caller = pendingProductId,
                        productType = pendingProductDetails?.productType,
                        storeProductId = pendingProductDetails?.productId,
                        message = "responseCode = $responseCode,debugMessage = $debugMessage",
                    )
                )
            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            -> {
                dispatchEvent(
                    BillingEvent.Error(
                        caller = pendingProductId,
                        productType = pendingProductDetails?.productType,
                        storeProductId = pendingProductDetails?.productId,
                        message = "responseCode = $responseCode,debugMessage = $debugMessage",
                    )
                )
            }

            else -> {
                // 其他错误码不处理
            }
        }
    }

    /**
     * 由客户管理消耗，失败时最多重试3次
     */
    suspend fun consumePurchase(purchase: Purchase): BillingResult {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        var consumeResult: ConsumeResult? = null
        // At most three attempts. Every non-OK result (OK is 0) is followed by a 2-second wait,
        // including after the third attempt. The first OK result is returned at once; otherwise
        // the last result is returned. The !! holds because repeat always runs at least once.
        repeat(3){
            consumeResult = withContext(Dispatchers.IO){
                mBillingClient.consumePurchase(consumeParams)
            }
            if(consumeResult?.billingResult?.responseCode != 0){
                delay(2000)
            } else {
                return consumeResult!!.billingResult
            }
        }
        return consumeResult!!.billingResult
    }

    /**
     * 发起购买
     * @param [isUpgrade] 是否是升级
     * @param [replacementMode] 取消之前的，权限是更新时权限
     */
    suspend fun launchBillingFlow(
        activity: FragmentActivity,
        userId: String?,
        productId: String,//商品标识
        obfuscatedAccountId: String?,
        isUpgrade: Boolean = false,// 是否是升级
        replacementMode: Int = 4
    ): FlowResult {
        // Fails fast with 10000 when the client is not ready, before any query is made.
        if (!mBillingClient.isReady) return FlowResult(10000, "Client disconnected")
        // The details lookup tries INAPP, then SUBS; if neither is found the call returns 10002.
        val productDetail = queryProductDetails(productId) ?: return FlowResult(10002, "query product details is null")
        val offerToken: String
        val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams>
        if (productDetail.productType == BillingClient.ProductType.SUBS) {
            val offerDetailsList = productDetail.subscriptionOfferDetails //订阅必须设置offerToken
            if (!offerDetailsList.isNullOrEmpty()) {
                var offerDetail = offerDetailsList.first()
                for (temp in offerDetailsList) {
                    // Keeps the offer with the most pricing phases. The strict < keeps the
                    // earliest offer on a tie: with phase counts 1, 3, 3 the second offer wins.
                    if (offerDetail.pricingPhases.pricingPhaseList.size < temp.pricingPhases.pricingPhaseList.size) { // 选择定价阶段最多的方案
                        offerDetail = temp
                    }
                }
                offerToken = offerDetail.offerToken
                productDetailsParamsList =
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetail)
                            .setOfferToken(offerToken) //设置订阅的offToken
                            .build()
                    )
            } else {
                return FlowResult(10003, "subscriptionOfferDetails is null")
            }
            // Current subscription purchases are passed so launchFlow can find one to replace. The
            // list is null when the query fails or the client is not ready, and then nothing is
            // replaced.
            val purchases = queryPurchases(BillingClient.ProductType.SUBS)
            return launchFlow(activity = activity, userId = userId, productDetail = productDetail, productId = productId, obfuscatedAccountId = obfuscatedAccountId, isUpgrade = isUpgrade, replacementMode = replacementMode, productDetailsParamsList = productDetailsParamsList, purchases = purchases)
        } else {
            productDetailsParamsList =
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetail)
                        .build()
                )
            // One-time products pass purchases = null, so they never carry subscription update
            // parameters.
            return launchFlow(activity = activity, userId = userId, productDetail = productDetail, productId = productId, obfuscatedAccountId = obfuscatedAccountId,isUpgrade = isUpgrade, replacementMode = replacementMode, productDetailsParamsList = productDetailsParamsList, purchases = null)
        }
    }

    /**
     * 启动订单流程
     */
    private fun launchFlow(activity: FragmentActivity, userId: String?, productDetail: ProductDetails, productId: String, obfuscatedAccountId: String?, isUpgrade: Boolean, replacementMode: Int, productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams>, purchases: List<Purchase>?): FlowResult {
        // Picks the last purchased-and-acknowledged entry in list order.
        val oldPurchase: Purchase? = purchases?.lastOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged }
        val oldSku = if (oldPurchase != null) getFirstProductId(oldPurchase) else null
        val billingFlowParamsBuilder =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList).also {
                    // The account id is attached only when it is non-blank.
                    if (!obfuscatedAccountId.isNullOrBlank()) { // 设置虚拟账户
                        it.setObfuscatedAccountId(obfuscatedAccountId)
                    }
                }

        // 如果要更换不同的订阅，则需传递旧的购买信息和替换模式。
        if (isUpgrade && oldPurchase != null && oldPurchase.isAutoRenewing && oldSku != productId) {
            val subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(oldPurchase.purchaseToken)
                .setSubscriptionReplacementMode(replacementMode)
                .build()
            billingFlowParamsBuilder.setSubscriptionUpdateParams(subscriptionUpdateParams)
        }

        val billingFlowParams = billingFlowParamsBuilder.build()
        val billingResult = mBillingClient.launchBillingFlow(activity, billingFlowParams)
        return if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Set only after the store accepts the launch, so onPurchasesUpdated can tie its
            // result to this caller. A failed launch leaves the previous values in place.
            pendingProductId = userId
            pendingProductDetails = productDetail
            dispatchEvent(
                BillingEvent.Started(
                    caller = userId,
                    productType = productDetail.productType,
                    storeProductId = productId,
                )
            )
            FlowResult(0, null)
        } else {
            dispatchEvent(
                BillingEvent.Error(
                    caller = userId,
                    productType = productDetail.productType,
                    storeProductId = productId,
                    message = billingResult.debugMessage,
                )
            )
            // Passes the store's own response code and debug message back to the caller.
            FlowResult(billingResult.responseCode, billingResult.debugMessage)
        }
    }

    /**
     * compareValues orders false before true, so sorting with this comparator puts
     * non-auto-renewing purchases first.
     */
    private inner class AutoRenewComparator : Comparator<Purchase> {
        override fun compare(p1: Purchase, p2: Purchase): Int {
            val autoRenew1 = p1.isAutoRenewing
            val autoRenew2 = p2.isAutoRenewing
            return compareValues(autoRenew1, autoRenew2)
        }
    }

    /**
     * 确认购买，失败时最多重试3次
     */
    suspend fun acknowledgePurchase(purchase: Purchase): BillingResult {
        val consumeParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        // At most three attempts. count becomes 2, 3 and 4 after each failure, and each failure is
        // followed by a 2-second wait. The loop returns the last result once count exceeds 3.
        var count = 1
        while (true) {
            val acknowledgePurchaseResult: BillingResult = withContext(Dispatchers.IO) {
                mBillingClient.acknowledgePurchase(consumeParams)
            }

            if(acknowledgePurchaseResult.responseCode == BillingClient.BillingResponseCode.OK) return acknowledgePurchaseResult
            count++
            delay(2000)
            if(count > 3) return acknowledgePurchaseResult
        }
    }

    /**
     * Does nothing when no listener is set. The event's caller is copied into the BillingMessage.
     */
    private fun dispatchEvent(event: BillingEvent) {
        purchaseListener?.onBillingEvent(BillingMessage(event.caller, event))
    }

    interface PurchaseListener {
        /** 购买流程事件 */
        fun onBillingEvent(event: BillingMessage)
    }

    /** 需要重连 */
    override fun onBillingServiceDisconnected() {
        // Uses the same backoff as a failed setup; the posted task only rebuilds the client.
        handler.postDelayed({
            initBillingClient()
        }, retryDelay)
        retryDelay = min(retryDelay * 2, 900000L)
    }

    /**
     * 生命周期变化时管理[BillingClient]连接
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Start a connection to Google Play
                if (needsReconnect) {
                    initBillingClient()
                }
                // startConnection answers through onBillingSetupFinished, which then queries and
                // handles purchases.
                if (!mBillingClient.isReady) mBillingClient.startConnection(this)
            }
            Lifecycle.Event.ON_START -> {//查询未处理订单
                // Skipped while the connection is still pending; in that case the setup callback
                // runs the same query.
                if (mBillingClient.isReady) {
                    queryAndHandlerAllPurchase(pendingProductId)
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                // 销毁连接
                if (mBillingClient.isReady) {
                    mBillingClient.endConnection()
                    // 下次 ON_CREATE 时重新创建 [BillingClient]
                    needsReconnect = true
                }
                // Drops any queued rebuild so that none runs after destroy. needsReconnect is set
                // only when the client was ready.
                handler.removeCallbacksAndMessages(null)
            }
            else -> {}
        }
    }

    /** 查询所有一次性商品和订阅的购买记录 */
    suspend fun queryAllPurchase(): MutableList<Purchase> {
        // A failed query, or a client that is not ready, simply adds nothing, so the result may be
        // empty.
        val allPurchases = mutableListOf<Purchase>()
        val inappPurchases = queryPurchases(BillingClient.ProductType.INAPP)
        val subsPurchases = queryPurchases(BillingClient.ProductType.SUBS)
        if(inappPurchases != null) allPurchases.addAll(inappPurchases)
        if(subsPurchases != null) allPurchases.addAll(subsPurchases)
        return allPurchases
    }

    /**
     * 查询购买记录，需要做消耗商品操作或确认购买操作
     * @param pendingProductId 发起购买的调用方标识
     */
    fun queryAndHandlerAllPurchase(pendingProductId: String?) {
        // Returns at once. Inside the coroutine, purchases are handled one after another, unlike
        // the one-coroutine-per-purchase approach in onPurchasesUpdated. handlePurchase skips
        // anything not purchased or already acknowledged.
        scope.launch {
            val allPurchases = queryAllPurchase()
            Dispatcher.log("queryAndHandlerAllPurchase ---> $allPurchases")
            if(allPurchases.isNotEmpty()) {
                allPurchases.forEach {
                    //处理充值记录,消耗订单
                    handlePurchase(it, this@BillingClientLifecycle, pendingProductId)
                }
            }
        }
    }

    /** 根据购买记录查询商品详情 */
    suspend fun queryProductByPurchase(purchase: Purchase): ProductDetails? {
        // Only the first product id is used; a purchase with no products yields null.
        val productId = purchase.products.takeIf { it.isNotEmpty() }?.get(0) ?: return null
        return queryProductDetails(productId, BillingClient.ProductType.INAPP) ?: queryProductDetails(productId, BillingClient.ProductType.SUBS)
    }

    /** 查询指定类型的商品详情 */
    suspend fun queryProductDetails(storeProductId: String, productType: String): ProductDetails? {
         // A client that is not ready returns null, the same as a product that is not found.
         if (!mBillingClient.isReady) return null
        val product = QueryProductDetailsParams.Product.newBuilder().let {
            it.setProductId(storeProductId)
            it.setProductType(productType)
            it.build()
        }
        val productList = listOf(product)
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()

        val queryResult = withContext(Dispatchers.IO) {
            mBillingClient.queryProductDetails(params)
        }
        // Only one product is requested, so only the first entry is used.
        val productDetailsList = queryResult.productDetailsList
        return if (productDetailsList.isNullOrEmpty()) {
            null
        } else {
            productDetailsList[0]
        }
    }

    /** 查询出来一次性或者订阅 */
    suspend fun queryProductDetails(storeProductId: String): ProductDetails? {
        // A subscription costs two queries, because INAPP is tried first.
        return queryProductDetails(storeProductId, BillingClient.ProductType.INAPP) ?: queryProductDetails(storeProductId, BillingClient.ProductType.SUBS)
    }

    /**
     * 查询指定类型的购买记录，查询失败时返回null
     */
    suspend fun queryPurchases(productType: String): List<Purchase>? {
        if (!mBillingClient.isReady) return null
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        // Unlike the other store calls here, this one is not switched to IO.
        val purchasesResult = mBillingClient.queryPurchasesAsync(params)

        val purchases = purchasesResult.purchasesList

        // A non-OK result yields null even when a list is present.
        return if(purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) purchases else null
    }

    /** 查询已确认且已购买的订阅 */
    suspend fun queryAcknowledgedSubPurchases(): MutableList<Purchase> {
        if (!mBillingClient.isReady) return mutableListOf()
        // A client that is not ready, a failed query and an empty list all give an empty result.
        val purchases = queryPurchases(BillingClient.ProductType.SUBS)?.takeIf {
            it.isNotEmpty()
        } ?: return mutableListOf()

        return mutableListOf<Purchase>().apply {
            purchases.forEach {
                if(it.isAcknowledged && it.purchaseState == Purchase.PurchaseState.PURCHASED)
                    add(it)
            }
        }
    }

    /**
     * 恢复有效的订阅购买
     */
    suspend fun restoreSubscribe(): FlowResult {
        // Acknowledged purchases are read through BillingClientHolder.lifecycle(), while the
        // product lookup and verification below use this instance.
        val billingLifecycle = BillingClientHolder.lifecycle()
        val acknowledgedSubPurchases = billingLifecycle.queryAcknowledgedSubPurchases().takeIf {
            it.isNotEmpty()
        } ?: return FlowResult(10004, "valid subs purchase is not found")

        // After sorting with AutoRenewComparator, the chosen entry is a non-renewing purchase
        // whenever one exists.
        acknowledgedSubPurchases.sortWith(AutoRenewComparator())
        val purchase = acknowledgedSubPurchases[0]

        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return FlowResult(10004, "purchase state is not purchased")
        if (!purchase.isAcknowledged) return FlowResult(10004, "purchase is not acknowledged")

        val productDetails = queryProductByPurchase(purchase) ?: return FlowResult(10004, "queryProductByPurchase failed ,$purchase")

        // A restore only re-runs verifyPurchase; nothing is consumed or acknowledged. Code 0 maps
        // to 0, and any other code maps to 10001 with the verify message.
        val verifyResult = verifyPurchase(this, productDetails.productType, purchase)
        return if (verifyResult.code == 0) FlowResult(0, null) else FlowResult(10001, verifyResult.msg)
    }

    /**
     * Builds a new client that reports purchase updates to this class and accepts pending
     * purchases, which handlePurchase skips until they reach PURCHASED. It does not connect; it
     * also clears needsReconnect.
     */
    private fun initBillingClient() {
        mBillingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        needsReconnect = false
    }
}
