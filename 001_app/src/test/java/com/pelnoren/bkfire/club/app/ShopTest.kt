package com.pelnoren.bkfire.club.app

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.network.repository.UserRepository
import app.network.repository.PurchaseRepository
import app.storage.UserSession
import app.databinding.ShopVipStatusBinding
import app.ui.dialog.SubscribeDialog
import app.databinding.ProductPayBinding
import app.databinding.ShopAdGiftItemBinding
import app.ui.dialog.WelcomeDialog
import app.ui.dialog.PurchasedWelcomeDialog
import app.databinding.RecommendProductBinding2
import com.android.billingclient.api.Purchase
import app.ui.fragment.BranchShopFragment
import com.android.billingclient.api.TestPlayPurchases
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.BranchShopActivity
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.ClubServer
import java.net.URL

/**
 * The shop against the replacement server and the Play Billing and AppLovin stand-ins: the app's
 * own guest login, then its screens as the program opens them (MainActivity on the shop tab; the coin pack
 * shop on top of it).
 */
@RunWith(RobolectricTestRunner::class)
class ShopTest {
    private lateinit var server: ClubServer
    /** The screens a test opened: closed after it, so no offer's late refresh reaches the next test's app. */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun logIn() {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        server = TestBackend.online(app)
        runBlocking(Dispatchers.IO) { UserRepository.loginByUuid() }
        assertNotNull("guest login", UserSession.token)
    }

    @After
    fun unpaid() {
        TestPlayPurchases.unpaid()
        opened.asReversed().forEach { it.pause().stop().destroy() }
    }

    private fun mainOnShopTab() = mainController().get()

    private fun mainController(): ActivityController<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        val intent = Intent(app, MainActivity::class.java).putExtra("select_id", R.id.shop)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { opened += it }
    }

    /** The main screen on its shop tab, with the VIP card tapped: the subscribe offer opens. */
    private fun subscribeOfferOnShopTab(): MainActivity {
        val main = mainOnShopTab()
        var shop: ShopFragment? = null
        assertTrue(settle { shop = shopOf(main); shop?.isResumed == true })
        (shop!!.mTopVipInfoHeaderBinding as ShopVipStatusBinding).nonVipContainer.performClick()
        return main
    }

    private fun shopOf(activity: FragmentActivity): ShopFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<ShopFragment>().firstOrNull()

    /** The shop tab in A/B layout [group] ("b": two columns and a purchase bar, "a": one column without one), its products listed. */
    private fun shopTab(group: String): ShopFragment {
        UserSession.userInfo = UserSession.userInfo!!.copy(abTestPurchase = group)
        val main = mainOnShopTab()
        var shop: ShopFragment? = null
        assertTrue("shop tab shows products", settle { shop = shopOf(main); shop?.isResumed == true && shop!!.mProductListAdapter.data.isNotEmpty() })
        return shop!!
    }

    /** The user scrolls to the card of the pack [productId] and taps it; gives its place in the list. */
    private fun tapPack(shop: ShopFragment, productId: String): Int {
        val i = shop.mProductListAdapter.data.indexOfFirst { it.productEntity?.productId == productId }
        val at = i + shop.mProductListAdapter.headerLayoutCount
        val list = shop.binding.recyclerView
        list.scrollToPosition(at)
        assertTrue("the card shows", settle { list.findViewHolderForAdapterPosition(at) != null })
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        return i
    }

    /** Billing answers paid from here on, each purchase registered with the server as Play would have it. */
    private fun billingPays() = TestPlayPurchases.pay { token, productId -> server.registerPurchase(token, productId) }

    private fun serverCoins(): Int {
        val me = UserSession.getUserId()
        return server.users().first { (it["user_id"] as Number).toLong() == me.toLong() }["coin"] as Int
    }

    /** Opens the coin pack shop the way the app does, over the main screen, and waits for its products. */
    private fun branchShop(): BranchShopFragment {
        val main = mainOnShopTab()
        BranchShopActivity.Launcher.start(4, main)
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(BranchShopActivity::class.java, intent).setup().also { opened += it }.get()
        var fragment: BranchShopFragment? = null
        assertTrue("coin packs listed", settle {
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<BranchShopFragment>().firstOrNull()
            fragment?.viewModel?.stateFlow?.value?.goodsListUiState?.selectedProductEntity != null
        })
        return fragment!!
    }

    @Test
    fun shopTabListsTheServersProducts() {
        val main = mainOnShopTab()
        var shop: ShopFragment? = null
        assertTrue("shop tab shows products", settle {
            shop = shopOf(main)
            shop?.isResumed == true && shop!!.mProductListAdapter.data.isNotEmpty()
        })
        val served = Regex("\"product_id\":\"([^\"]+)\"").findAll(URL(server.baseUrl + "api/iap/product").readText())
            .map { it.groupValues[1] }.toList()
        val shown = shop!!.mProductListAdapter.data.mapNotNull { it.productEntity?.productId }
        assertEquals(served, shown)
        // the daily offer (api/iap/product/activity) is listed too
        assertTrue(shop!!.mProductListAdapter.data.any { it.activityProductModel != null })
    }

    @Test
    fun paidPurchaseIsVerifiedByTheServerThenGrantsCoins() {
        billingPays()
        val fragment = branchShop()
        val product = fragment.viewModel.stateFlow.value.goodsListUiState.selectedProductEntity!!
        val before = serverCoins()
        val shownBefore = UserSession.userInfo!!.coin
        fragment.mBottomPurchaseBinding.listContainer.performClick()
        assertTrue("server granted the coins", settle { serverCoins() > before })
        assertTrue("the app shows the new balance", settle { UserSession.userInfo!!.coin > shownBefore })
        assertEquals(serverCoins(), UserSession.userInfo!!.coin)
        assertTrue(serverCoins() - before >= product.coin)
    }

    /** The shop's VIP card offers the server's plans; a paid subscription is verified by the server and makes the user VIP. */
    @Test
    fun paidSubscriptionMakesTheUserVip() {
        billingPays()
        val main = subscribeOfferOnShopTab()
        var dialog: SubscribeDialog? = null
        assertTrue("the subscribe offer", settle {
            dialog = main.supportFragmentManager.findFragmentByTag("subscribeDialog") as? SubscribeDialog
            dialog?.viewModel?.states?.value?.value?.curSubscribeEntity != null
        })
        dialog!!.binding.actionButton.performClick()
        val me = UserSession.getUserId()
        assertTrue("the server made the user VIP", settle { server.users().first { (it["user_id"] as Number).toLong() == me.toLong() }["vip"] == true })
        assertTrue("the app shows it", settle { UserSession.userInfo!!.isSuperVip() })
    }

    @Test
    fun unpaidPurchaseGrantsNothing() {
        val fragment = branchShop()
        val before = serverCoins()
        val shownBefore = UserSession.userInfo!!.coin
        fragment.mBottomPurchaseBinding.listContainer.performClick()
        settle(4)
        assertEquals(before, serverCoins())
        assertEquals(shownBefore, UserSession.userInfo!!.coin)
    }

    @Test
    fun rewardedAdAddsTheServersCoins() {
        val controller = mainController()
        val main = controller.get()
        // the app creates its rewarded ad on the first resume and loads it on the first pause
        controller.pause().resume()
        var shop: ShopFragment? = null
        assertTrue(settle { shop = shopOf(main); shop?.isResumed == true })
        // the "watch a video" card of the shop's watch-ad footer
        val watch = (shop!!.mBottomWatchAdBinding as app.databinding.ShopAdGiftItemBinding).cardAd
        val info = UserSession.userInfo!!.userAdInfo
        val start = serverCoins()
        // the footer's click listeners come with its first full binding pass
        assertTrue("watch card bound", settle { watch.hasOnClickListeners() })
        watch.performClick()
        assertTrue("ad rewarded (toast: ${ShadowToast.getTextOfLatestToast()})", settle { serverCoins() == start + info.coin && UserSession.userInfo!!.userAdInfo.current == 1 })
    }

    @Test
    fun theVipHeaderOpensTheSubscribeOffer() {
        val main = mainOnShopTab()
        var shop: ShopFragment? = null
        assertTrue("shop tab", settle { shop = shopOf(main); shop?.isResumed == true && shop!!.mProductListAdapter.data.isNotEmpty() })
        (shop!!.mTopVipInfoHeaderBinding as ShopVipStatusBinding).nonVipContainer.performClick()
        assertTrue("the offer shows", settle {
            val offer = main.supportFragmentManager.findFragmentByTag("subscribeDialog") as SubscribeDialog?
            offer?.dialog?.isShowing == true && offer.view?.isLaidOut == true
        })
    }

    @Test
    fun theStartUpWelcomeOfferSellsTheRecommendedProduct() {
        billingPays()
        runBlocking(Dispatchers.IO) { UserRepository.getSignReward() } // checked in today: the chain offers the product
        val main = mainOnShopTab()
        var welcome: WelcomeDialog? = null
        assertTrue("the welcome offer shows", settle {
            // the user closes the event overview that comes first in the chain
            (main.supportFragmentManager.findFragmentByTag("ChristmasEventDialog") as DialogFragment?)?.dismiss()
            welcome = main.supportFragmentManager.findFragmentByTag("EditNicknameDialog") as WelcomeDialog?
            welcome?.isResumed == true
        })
        val offer = welcome!!.binding as ProductPayBinding
        val price = UserSession.recommendProduct!!.productInfo.price
        assertEquals(main.getString(R.string.pay_only, price), offer.productPrice2.text.toString())
        val before = serverCoins()
        offer.titleText.performClick() // get the coins
        assertTrue("server granted the offer's coins", settle { serverCoins() > before })
    }

    @Test
    fun vipClaimsTheVideoCoinsAndSeesTheCoinToast() {
        val sub = Regex("\"product_id\":\"([^\"]+)\"").find(URL(server.baseUrl + "api/iap/subscribe").readText())!!.groupValues[1]
        server.registerPurchase("test-vip", sub)
        runBlocking(Dispatchers.IO) { PurchaseRepository.subscribeVerify(Purchase("{\"productId\":\"$sub\",\"purchaseToken\":\"test-vip\"}", "")) }
        assertTrue(UserSession.isVip())
        // the claim card is in the shop's grid variant (A/B group "b")
        UserSession.userInfo = UserSession.userInfo!!.copy(abTestPurchase = "b")
        val main = mainOnShopTab()
        var claim: View? = null
        assertTrue("the VIP claim card shows", settle {
            val shop = shopOf(main)?.takeIf { it.isResumed }
            // the card is in the list's footer, below the coin packs: the user scrolls down to it
            shop?.let { it.binding.recyclerView.scrollToPosition(it.mProductListAdapter.itemCount - 1) }
            claim = (shop?.mBottomWatchAdBinding as ShopAdGiftItemBinding?)?.cardClaim
            claim?.isShown == true && claim!!.hasOnClickListeners()
        })
        val start = serverCoins()
        val toasts = ShadowToast.shownToastCount()
        claim!!.performClick()
        assertTrue("server granted the VIP coins", settle { serverCoins() > start })
        assertTrue("the coin toast shows", settle { ShadowToast.shownToastCount() > toasts })
    }

    /** The subscribe offer's plan text names the plan's price and its period. */
    @Test
    fun theSubscribeOfferShowsThePlansPriceAndPeriod() {
        val main = subscribeOfferOnShopTab()
        var dialog: SubscribeDialog? = null
        assertTrue("the plan's price and period show", settle {
            dialog = main.supportFragmentManager.findFragmentByTag("subscribeDialog") as? SubscribeDialog
            val plan = dialog?.viewModel?.states?.value?.value?.curSubscribeEntity
            val shown = dialog?.binding?.descView?.text?.toString().orEmpty()
            plan != null && shown.contains(plan.price) && (shown.contains("per week") || shown.contains("per month"))
        })
    }

    /** Once the user has bought coins, the next start offers the purchasers' product until "not interested". */
    @Test
    fun purchasersSeeTheirOfferUntilNotInterested() {
        billingPays()
        val before = serverCoins()
        branchShop().mBottomPurchaseBinding.listContainer.performClick()
        assertTrue("bought coins", settle { serverCoins() > before })
        runBlocking(Dispatchers.IO) { UserRepository.loginByUuid(); UserRepository.getSignReward() }
        val main = mainOnShopTab()
        var offer: PurchasedWelcomeDialog? = null
        assertTrue("the purchasers' offer shows", settle {
            (main.supportFragmentManager.findFragmentByTag("ChristmasEventDialog") as DialogFragment?)?.dismiss()
            offer = main.supportFragmentManager.findFragmentByTag("ChatMoreMenuDialog") as PurchasedWelcomeDialog?
            offer?.isResumed == true
        })
        (offer!!.binding as RecommendProductBinding2).coinsText.performClick() // not interested
        assertTrue("no offer after the mark", settle {
            runBlocking(Dispatchers.IO) { UserRepository.loginByUuid() }
            UserSession.recommendProduct == null
        })
    }

    /** Two-column shop: the tapped pack stays selected past the offer's countdown tick, and the bar buys it. */
    @Test
    fun theShopTabSellsTheTappedPack() {
        billingPays()
        val shop = shopTab("b")
        val before = serverCoins()
        val pack = tapPack(shop, "coins_550")
        settle(2)
        assertEquals(pack, shop.mProductListAdapter.selectedPosition)
        shop.mBottomPurchaseBinding.listContainer.performClick()
        assertTrue("server granted the pack's coins", settle { serverCoins() == before + 600 })
    }

    /** One-column shop (no purchase bar): tapping a pack's card buys it. */
    @Test
    fun aOneColumnShopBuysTheTappedPack() {
        billingPays()
        val shop = shopTab("a")
        val before = serverCoins()
        tapPack(shop, "coins_100")
        assertTrue("server granted the coins", settle { serverCoins() > before })
    }

    /** After a cancelled (unpaid) purchase, buying the same product again starts billing again. */
    @Test
    fun aProductCanBeBoughtAgainAfterACancel() {
        val bar = shopTab("b").mBottomPurchaseBinding.listContainer
        val before = serverCoins()
        bar.performClick()
        settle(3)
        billingPays()
        bar.performClick()
        assertTrue("server granted the coins", settle { serverCoins() > before })
    }
}
