/*
 * Wraps the Play Billing client for one application: it connects with growing retry delays,
 * launches purchase flows for one-time products and subscriptions, and hands each completed,
 * unacknowledged purchase to the injected verifyPurchase function. Results flow from
 * launchBillingFlow through onPurchasesUpdated or queryAndHandlerAllPurchase into processPurchase,
 * which reports progress to purchaseListener and then consumes one-time products or acknowledges
 * subscriptions. The tag given to launchBillingFlow and the last queried product details are kept
 * in fields so the later asynchronous callback can label its events. Lifecycle events drive
 * connecting, re-querying owned purchases on start and ending the connection on destroy.
 */
package com.pelnoren.bkfire.club.app.billing

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import billing.support.BillingEvent as BillingEventWrapper
import billing.support.BillingVerifyResult
import billing.support.ResultHolder
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.pelnoren.bkfire.club.app.billing.BillingEvent.BillingPurchaseCancel
import com.pelnoren.bkfire.club.app.billing.BillingEvent.BillingPurchaseFailed
import com.pelnoren.bkfire.club.app.billing.BillingEvent.BillingPurchaseStart
import com.pelnoren.bkfire.club.app.billing.BillingEvent.BillingPurchaseSuccess
import com.pelnoren.bkfire.club.app.billing.BillingEvent.ServiceVerifyPurchaseEnd
import com.pelnoren.bkfire.club.app.billing.BillingEvent.ServiceVerifyPurchaseFailed
import com.pelnoren.bkfire.club.app.billing.BillingEvent.ServiceVerifyPurchaseStart
import com.pelnoren.bkfire.club.app.billing.BillingEvent.ServiceVerifyPurchaseSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * 内购操作的基本类库：
 * 请求有关应用内商品或订阅的详细信息
 * 获取已购买的商品或者订阅
 * send users to the Google Play Billing purchase flow
 * 验证所有完成的购买
 *
 */
class BillingClientLifecycle(
    context: Application,
    private val verifyPurchase: suspend (lifecycle: BillingClientLifecycle, productType: String, purchase: Purchase) -> BillingVerifyResult
) : LifecycleEventObserver, BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Kept so that initBillingClient can build a new client after ON_DESTROY has ended the old
     * one.
     */
    private val context: Context = context
    /**
     * Reconnect attempts are posted here with a delay so they run on the main thread; ON_DESTROY
     * removes all of them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Shared by onBillingSetupFinished and onBillingServiceDisconnected: each failure schedules a
     * reconnect after the current value and then doubles it up to 900000, so waits go 1 s, 2 s, 4
     * s and so on to 512 s, then stay at 900 s; a successful setup resets it to 1000.
     */
    private var retryDelayMs: Long = 1000  // 初始延迟 1 秒，指数退避
    /**
     * Assigned by initBillingClient, which the init block calls, so it is set before any callback
     * or public method reads it.
     */
    internal lateinit var mBillingClient: BillingClient  // google 服务
    /**
     * Set only when ON_DESTROY ends a ready connection, so the next ON_CREATE builds a fresh
     * client instead of reusing the ended one.
     */
    private var needsReconnect = false  // 有需要重新连接的标志
    /**
     * Details of the product from the last flow that launched with OK; onPurchasesUpdated uses its
     * type and id for cancel and failure events, which carry no purchase of their own.
     */
    private var lastProductDetails: ProductDetails? = null
    /**
     * Written when a flow launches with OK, then read and cleared by onPurchasesUpdated, so each
     * tag labels the events of one flow; setup and ON_START pass along whatever value is still
     * pending.
     */
    private var pendingProductId: String? = null  // 发起购买时传入的eventTag
    /**
     * When null, dispatchEvent drops every event.
     */
    var purchaseListener: PurchaseEventListener? = null // 监听购买进度值的接口

    /**
     * A single-method interface, so callers can register a lambda.
     */
    fun interface PurchaseEventListener {
        fun onPurchaseEvent(event: BillingEventWrapper)
    }

    init {
        // Only builds the client; the connection is started by ON_CREATE or by a scheduled retry.
        initBillingClient()
    }

    /**
     * BillingClientStateListener
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        Logger.debug("onBillingSetupFinished:responseCode = $responseCode,debugMessage = " + billingResult.debugMessage)
        // On OK the backoff resets and owned purchases are re-processed, so one completed while
        // disconnected still reaches verification; any other code schedules another
        // startConnection on the main handler.
        if (responseCode == 0) {  // Google 内购组件准备好
            retryDelayMs = 1000
            queryAndHandlerAllPurchase(pendingProductId)
        } else {
            mainHandler.postDelayed({ mBillingClient.startConnection(this) }, retryDelayMs)
            retryDelayMs = (retryDelayMs * 2).coerceAtMost(900_000)
        }
    }

    /**
     * 通知购买的状态，如失败，通过，取消
     * BIllingResult 应用内购的操作结果如开始进行服务，失败，成功，取消
     * @param billingResult 具体的结果码查看PurchasesUpdatedListener和BillingClient.BillingResponseCode
     *
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        // The tag is taken and cleared before branching, so a later callback without a new launch
        // carries a null tag.
        val eventTag = pendingProductId
        pendingProductId = null
        Logger.debug("onPurchasesUpdated: $responseCode,$debugMessage,$list")
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {   // 调灵动弹窗后进行回调
                if (list != null) {
                    for (purchase in list) {
                        // Each purchase is verified in its own coroutine on scope, so one slow
                        // verification does not hold up the rest; a null list produces no work and
                        // no event.
                        scope.launch { processPurchase(purchase, this@BillingClientLifecycle, eventTag) }
                    }
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {  // 调灵动弹窗后进行回调
                // Cancel events describe the product of the last launched flow, which is null if
                // no flow has launched in this instance.
                val k = lastProductDetails
                dispatchEvent(BillingPurchaseCancel(eventTag, k?.productType, k?.productId))
            }

            // An owned item is handled by re-querying everything, which runs any purchased,
            // unacknowledged record through processPurchase.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> queryAndHandlerAllPurchase(eventTag)

            // This and the branches below report BillingPurchaseFailed with the raw code and
            // message; codes matched by no branch fall to else and produce no event.
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                val l = lastProductDetails
                dispatchEvent(BillingPurchaseFailed(eventTag, l?.productType, l?.productId, "responseCode = $responseCode,debugMessage = $debugMessage"))
            }

            in listOf(
                BillingClient.BillingResponseCode.ERROR,
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
            ) -> {
                val m = lastProductDetails
                dispatchEvent(BillingPurchaseFailed(eventTag, m?.productType, m?.productId, "responseCode = $responseCode,debugMessage = $debugMessage"))
            }

            in listOf(
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED
            ) -> {
                val j = lastProductDetails
                dispatchEvent(BillingPurchaseFailed(eventTag, j?.productType, j?.productId, "responseCode = $responseCode,debugMessage = $debugMessage"))
            }

            else -> {}
        }
    }

    /**
     * 确认交易，当交易是订阅商品时必须确认交易，否则交易超3天时会退款
     */
    private suspend fun acknowledgePurchase(purchase: Purchase): BillingResult {
        // Retries allow at most three calls: attempt goes 1, 2, 3, 4 across three failures, and
        // the check after the third 2-second pause returns the last failed result.
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        var attempt = 1
        // 失败后间隔2秒重试，最多3次
        while (true) {
            // Only responseCode 0 (OK) ends the loop early.
            val result = withContext(Dispatchers.IO) { mBillingClient.acknowledgePurchase(params) }
            if (result.responseCode == 0) return result
            attempt++
            delay(2000)
            if (attempt > 3) return result
        }
    }

    /**
     * Consumes a one-time purchase so it can be bought again, with the same three-call retry as
     * acknowledgePurchase; returns the last BillingResult whether OK or not.
     */
    private suspend fun consumePurchase(purchase: Purchase): BillingResult {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        var attempt = 1
        // 失败后间隔2秒重试，最多3次
        while (true) {
            val result = withContext(Dispatchers.IO) { mBillingClient.consumePurchase(params) }
            if (result.billingResult.responseCode == 0) return result.billingResult
            attempt++
            delay(2000)
            if (attempt > 3) return result.billingResult
        }
    }

    /**
     * 调用谷歌内购弹窗，开始购买
     * @param activity 依赖的父Activity，work with BillingClient,BillingFlowParams.ProductDetailsParams.
     * @param productId 谷歌官网上配置的商品Id
     * @param accountId 在启动该billing调用设置obfuscated account identifier的可选的对象标识Id
     */
    suspend fun launchBillingFlow(activity: FragmentActivity, eventTag: String?, productId: String, accountId: String?, isUpgrade: Boolean = false, replaceMode:Int = 4): ResultHolder<Any> {
        // Codes 10000, 10002 and 10003 are this class's own, kept apart from Play's response
        // codes; these early returns dispatch no event.
        if (!mBillingClient.isReady) {
            return ResultHolder(10000, "Client disconnected")
        }
        // The product is looked up as a one-time product first, then as a subscription, and its
        // productType picks the branch below.
        val productDetails = queryProductDetails(productId) ?: return ResultHolder(10002, "query product details is null")
        // The literal "subs" is the value of BillingClient.ProductType.SUBS, so every other type
        // takes the one-time path.
        val billingResult = if (productDetails.productType != "subs") {
            // 设置商品ProductDetailsParams实例
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
            // 游戏流的参数
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(ArrayList(productDetailsParamsList))
                .apply { if (!accountId.isNullOrBlank()) setObfuscatedAccountId(accountId) }
                .build()
            // 开始购买操作
            mBillingClient.launchBillingFlow(activity, flowParams)
        } else {
            // 选取定价阶段最多的订阅优惠
            val parent = productDetails.subscriptionOfferDetails
            if (parent.isNullOrEmpty()) {
                return ResultHolder(10003, "subscriptionOfferDetails is null")
            }
            var bestOffer = parent[0]
            // Ties keep the earlier offer because the comparison is strict: with phase counts 1,
            // 3, 3 the second offer is chosen.
            parent.forEach { if (bestOffer.pricingPhases.pricingPhaseList.size < it.pricingPhases.pricingPhaseList.size) bestOffer = it }
            val offerToken = bestOffer.offerToken
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
            val productDetailsParamsList = listOf(productDetailsParams)

            // 升级降级的订阅
            val list = queryPurchases("subs")
            var purchase: Purchase? = null
            // The loop keeps the last purchased, acknowledged subscription in the list, which
            // becomes the candidate to replace.
            if(!list.isNullOrEmpty()){
                for(p in list){
                    if(p.purchaseState == Purchase.PurchaseState.PURCHASED){
                        if (p.isAcknowledged) { // 升级的目标订阅必须是已经确认过的
                            purchase = p
                        }
                    }
                }
            }
            // 当前订阅的商品Id
            var latestProductId: String? = null
            if (purchase != null) {
                // Only the first product id is compared; an empty products list gives null, which
                // never equals the non-null productId.
                latestProductId = purchase.products.let { if (it.isEmpty()) null else it[0] }
            }
            // 游戏流的参数
            val flowParamsBuilder = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(ArrayList(productDetailsParamsList))
                .apply {
                    if (!accountId.isNullOrBlank()) setObfuscatedAccountId(accountId)
                }
            // 升级降级
            if (isUpgrade && purchase != null && purchase.isAutoRenewing && latestProductId != productId) {
                // 升级和降级的订阅参数
                val upgradeOptions = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(purchase.purchaseToken)
                    .setReplaceProrationMode(replaceMode)
                    .build()
                // 设置升级和降级的订阅参数
                flowParamsBuilder.setSubscriptionUpdateParams(upgradeOptions)
            }
            // 开启服务发起订阅商品
            val flowParams = flowParamsBuilder.build()
            // The old purchase is replaced only when isUpgrade is set, it auto-renews and its
            // product differs from the requested one; otherwise a plain subscription flow launches
            // and replaceMode is unused.
            mBillingClient.launchBillingFlow(activity, flowParams)
        }

        // OK here only means the purchase screen opened; the outcome arrives later in
        // onPurchasesUpdated, which needs the details and tag saved here. A failed launch reports
        // failure at once and returns Play's own code.
        return if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            lastProductDetails = productDetails
            pendingProductId = eventTag
            dispatchEvent(BillingPurchaseStart(eventTag, productDetails.productType, productId))
            ResultHolder(0, null)
        } else {
            dispatchEvent(BillingPurchaseFailed(eventTag, productDetails.productType, productId, billingResult.debugMessage))
            ResultHolder(billingResult.responseCode, billingResult.debugMessage)
        }
    }

    /**
     * 转发内购的事件给监听者
     */
    private fun dispatchEvent(event: BillingEvent) {
        // The wrapper takes its tag from the event itself.
        purchaseListener?.onPurchaseEvent(BillingEventWrapper(event.eventTag, event))
    }

    /**
     * 查询所有的订阅购买和物品购买信息
     */
    suspend fun queryAllPurchase(): MutableList<Purchase> {
        // A type whose query fails or runs while disconnected adds nothing, so an empty list can
        // mean no purchases or no connection.
        val list = mutableListOf<Purchase>()
        val inAppList = queryPurchases(BillingClient.ProductType.INAPP)
        val subsList = queryPurchases(BillingClient.ProductType.SUBS)
        inAppList?.let {
            list.addAll(it)
        }
        subsList?.let {
            list.addAll(it)
        }
        return list
    }

    fun queryAndHandlerAllPurchase(eventTag: String?) {
        // Returns at once; purchases are processed one after another inside this single coroutine,
        // and processPurchase skips any that are pending or already acknowledged.
        scope.launch {
            val allPurchases = queryAllPurchase()
            Logger.debug("queryAndHandlerAllPurchase ---> $allPurchases")
            for(purchase in allPurchases){
                processPurchase(purchase, this@BillingClientLifecycle, eventTag)
            }
        }
    }

    /**
     * 根据购买记录中的第一个商品Id查询商品详情，先查物品再查订阅
     */
    private suspend fun queryProductByPurchase(purchase: Purchase): ProductDetails? {
        val products = purchase.products
        // Returns null for an empty products list, or when neither type yields details, which
        // includes a disconnected client.
        if (products.isEmpty()) return null
        val productId = products[0]
        return queryProductDetails(productId, BillingClient.ProductType.INAPP)
            ?: queryProductDetails(productId, BillingClient.ProductType.SUBS)
    }

    /**
     * 请求商品或者订阅的内购详情 -- 内购前，必须查询的对象
     *
     * @param productId 查询商品Id
     * @param productType 商品类型分两种，物品 ProductType.INAPP 和订阅 ProductType.SUBS
     */
    private suspend fun queryProductDetails(productId: String, productType: String): ProductDetails? {
        val requests = mBillingClient
        // Returns null without calling Play when disconnected, which callers treat the same as an
        // unknown product.
        if (!requests.isReady) return null
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
        )
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        val productDetailsResult = withContext(Dispatchers.IO) { mBillingClient.queryProductDetails(params) }
        val details = productDetailsResult.productDetailsList
        // The request names one product, so only the first entry is used; a null or empty list
        // yields null.
        return if (!details.isNullOrEmpty()) details[0] else null
    }

    /**
     * 查询物品和订阅的内购商品信息
     * @param productId 商品Id
     * @return 内购的商品详情
     */
    suspend fun queryProductDetails(productId: String): ProductDetails? {
        // A subscription id costs two queries, since the one-time lookup must come back empty
        // first.
        val insideItem = queryProductDetails(productId, BillingClient.ProductType.INAPP)
        return if(insideItem == null){
            queryProductDetails(productId, BillingClient.ProductType.SUBS)
        } else {
            insideItem
        }
    }

    /**
     * 查询商品和订阅的购买记录
     * @param purchaseType 商品类型分两种：物品 BillingClient.ProductType.INAPP 和订阅 BillingClient.ProductType.SUBS
     */
    private suspend fun queryPurchases(purchaseType: String): List<Purchase>? {
        val requests = mBillingClient
        // null covers both a disconnected client and any non-OK response; callers cannot tell them
        // apart.
        if (!requests.isReady) return null
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(purchaseType).build()

        val purchasesResult = mBillingClient.queryPurchasesAsync(params)

        return if (purchasesResult.billingResult.responseCode == 0) purchasesResult.purchasesList else null
    }

    /**
     * 查询已确认且已购买的订阅记录
     */
    private suspend fun querySubscriptionPurchases(): List<Purchase> {
        val request = mBillingClient
        // Pending and not yet acknowledged subscriptions are left out, as is everything when
        // disconnected.
        if(!request.isReady) return emptyList()
        val list = queryPurchases("subs")
        if(list.isNullOrEmpty()) return emptyList()
        val subsList = arrayListOf<Purchase>()
        for(purchase in list){
            if(purchase.isAcknowledged && purchase.purchaseState == Purchase.PurchaseState.PURCHASED){
                subsList.add(purchase)
            }
        }
        return subsList
    }

    // ----------------------------------------断开连接重试-----------------------------

    override fun onBillingServiceDisconnected() {
        // Same backoff as a failed setup: each scheduled attempt waits retryDelayMs, which then
        // doubles up to its cap.
        mainHandler.postDelayed({ mBillingClient.startConnection(this) }, retryDelayMs)
        retryDelayMs = (retryDelayMs * 2).coerceAtMost(900_000)
    }

    // ---------------------------------生命周期-----------------------------------------

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // An instance ended by ON_DESTROY gets a new client first, since the ended one is
                // not reused.
                if (needsReconnect) initBillingClient()
                if (!mBillingClient.isReady) {
                    mBillingClient.startConnection(this)
                }
            }

            Lifecycle.Event.ON_START -> {
                if (mBillingClient.isReady) {
                    // Each start re-processes owned purchases, so one completed while the app was
                    // in the background is verified; the pending tag is passed on but not cleared.
                    queryAndHandlerAllPurchase(pendingProductId) // 查询并处理所有购买记录
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                if (mBillingClient.isReady) {
                    // needsReconnect is set only if the client was ready; a client that never
                    // connected is kept and started again on the next ON_CREATE.
                    mBillingClient.endConnection()
                    needsReconnect = true
                }
                // Clearing every callback cancels pending reconnect retries so none fire after
                // destroy; retryDelayMs keeps its grown value.
                mainHandler.removeCallbacksAndMessages(null)
            }

            else -> {}
        }
    }

    // -------------------------------从外部触发调用验证订阅----------------------------------------

    /**
     * 触发订阅验证，订阅商品只需要一条订阅记录
     */
    suspend fun restoreSubscribe(): ResultHolder<Any> {
        // The subscription list comes from the instance BillingUtils returns, while verification
        // below is called with this instance.
        val lifecycle = BillingUtils.getBillingClientLifecycle()
        val list = lifecycle.querySubscriptionPurchases()
        if (list.isEmpty()) {  // 没有订阅记录
            return ResultHolder(10004, "valid subs purchase is not found")
        }

        list.sortedWith(compareBy { it.isAutoRenewing })
        val target = list[0] // 最终拍板的订阅
        // These checks repeat the filter of querySubscriptionPurchases; each failure returns 10004
        // without dispatching an event.
        if (target.purchaseState != Purchase.PurchaseState.PURCHASED) {  // 状态检测
            return ResultHolder(10004, "purchase state is not purchased")
        }
        if (!target.isAcknowledged) { // 确认检测
            return ResultHolder(10004, "purchase is not acknowledged")
        }
        // 触发订阅验证
        val product = queryProductByPurchase(target)
        if (product == null) {
            return ResultHolder(10004, "queryProductByPurchase failed ,$target")
        }
        val productType = product.productType
        // Restoring only verifies: it neither acknowledges nor dispatches events, and any non-zero
        // verification code becomes 10001 carrying the verifier's message.
        val result = verifyPurchase(this, productType, target)
        return if (result.code == 0) {
            ResultHolder(0, null)
        } else {
            ResultHolder(10001, result.message)
        }
    }

    // ------------------------------------私有方法-------------------------------------------

    // 处理购买记录
    private suspend fun processPurchase(purchase: Purchase, lifecycle: BillingClientLifecycle, eventTag: String?) {
        // Only purchased, unacknowledged records continue; a record that fails verification stays
        // unacknowledged, so the next query tries it again.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        if (purchase.isAcknowledged) return
        val productId = purchase.products.let { if (it.isEmpty()) null else it[0] }
        val product = lifecycle.queryProductByPurchase(purchase)
        if (product == null) {
            // This failure carries a null product type and the purchase's first product id, since
            // no details were found.
            lifecycle.dispatchEvent(BillingPurchaseFailed(eventTag, null, productId, "queryProductByPurchase failed ,$purchase"))
            return
        }
        val productType = product.productType
        val productId1 = product.productId
        // Events on success go verify start, verify success, verify end, purchase success, then
        // consumption or acknowledgement; a failure sends verify failed, verify end and purchase
        // failed.
        lifecycle.dispatchEvent(ServiceVerifyPurchaseStart(eventTag, productType, productId1))
        val result = lifecycle.verifyPurchase(lifecycle, productType, purchase)
        if (result.code == 0) {
            lifecycle.dispatchEvent(ServiceVerifyPurchaseSuccess(eventTag, productType, productId1, result.coinOffset))
            lifecycle.dispatchEvent(ServiceVerifyPurchaseEnd(eventTag, productType, productId1, null, result.coinOffset))
            lifecycle.dispatchEvent(BillingPurchaseSuccess(eventTag, productType, productId1, result.coinOffset))
            // 谷歌内购验证成功过后, 通知谷歌确认内购
            if (productType == BillingClient.ProductType.INAPP) {
                // Only INAPP purchases are consumed; subscriptions and any other type are
                // acknowledged instead.
                lifecycle.consumePurchase(purchase)
            } else {  // 确认购买回传给google
                lifecycle.acknowledgePurchase(purchase)
            }
        } else {
            lifecycle.dispatchEvent(ServiceVerifyPurchaseFailed(eventTag, productType, productId1, result.message, result.coinOffset))
            lifecycle.dispatchEvent(ServiceVerifyPurchaseEnd(eventTag, productType, productId1, result.message, result.coinOffset))
            lifecycle.dispatchEvent(BillingPurchaseFailed(eventTag, productType, productId1, result.message))
        }
    }

    // 创建具体的商品客户端
    private fun initBillingClient() {
        context.let {
            // With pending purchases enabled, pending records can be delivered, and
            // processPurchase ignores them until their state becomes PURCHASED.
            mBillingClient = BillingClient.newBuilder(it)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        }
        // Cleared so ON_CREATE does not rebuild a client that has not been ended.
        needsReconnect = false
    }

    /**
     * SupervisorJob keeps one failed purchase coroutine from cancelling the others; the lazy scope
     * is created on first use and lives as long as this instance.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
}
