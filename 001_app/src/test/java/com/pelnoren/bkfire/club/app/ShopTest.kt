package com.pelnoren.bkfire.club.app

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.network.repository.UserRepository
import app.storage.UserSession
import app.databinding.ShopVipStatusBinding
import app.ui.dialog.SubscribeDialog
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
 * The shop (issue 15) against the replacement server and the Play Billing and AppLovin stand-ins: the app's
 * own guest login, then its screens as the program opens them (MainActivity on the shop tab; the coin pack
 * shop on top of it).
 */
@RunWith(RobolectricTestRunner::class)
class ShopTest {
    private lateinit var server: ClubServer

    @Before
    fun logIn() {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        server = TestBackend.online(app)
        runBlocking(Dispatchers.IO) { UserRepository.loginByUuid() }
        assertNotNull("guest login", UserSession.token)
    }

    @After
    fun unpaid() = TestPlayPurchases.unpaid()

    private fun mainOnShopTab() = mainController().get()

    private fun mainController(): ActivityController<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        val intent = Intent(app, MainActivity::class.java).putExtra("select_id", R.id.shop)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    private fun shopOf(activity: FragmentActivity): ShopFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<ShopFragment>().firstOrNull()

    private fun serverCoins(): Int {
        val me = UserSession.getUserId()
        return server.users().first { (it["user_id"] as Number).toLong() == me.toLong() }["coin"] as Int
    }

    /** Opens the coin pack shop the way the app does, over the main screen, and waits for its products. */
    private fun branchShop(): BranchShopFragment {
        val main = mainOnShopTab()
        BranchShopActivity.Launcher.start(4, main)
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(BranchShopActivity::class.java, intent).setup().get()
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
        TestPlayPurchases.pay { token, productId -> server.registerPurchase(token, productId) }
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
        TestPlayPurchases.pay { token, productId -> server.registerPurchase(token, productId) }
        val main = mainOnShopTab()
        var shop: ShopFragment? = null
        assertTrue(settle { shop = shopOf(main); shop?.isResumed == true })
        (shop!!.mTopVipInfoHeaderBinding as ShopVipStatusBinding).nonVipContainer.performClick()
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
}
