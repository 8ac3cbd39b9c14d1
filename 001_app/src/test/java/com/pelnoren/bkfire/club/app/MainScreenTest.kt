/*
 * Robolectric tests of MainActivity against the test backend. Before each test the app is pointed
 * at the server and a guest login finishes. Each test then builds the activity and drives the main
 * looper with idle until posted work and network replies have landed. Only then does it assert on
 * the view pager, the bottom bar, the update dialog chain or the shop badge.
 */
package com.pelnoren.bkfire.club.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.network.repository.UserRepository
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.libpag.PAGView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen's tabs and its update prompt, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app get() = ApplicationProvider.getApplicationContext<ClubApplication>()

    @Before
    fun loggedIn() {
        TestBackend.online(app)
        // The login blocks, so the session exists before any activity is built.
        runBlocking(Dispatchers.IO) { UserRepository.loginByUuid() }
    }

    /**
     * Each round moves the paused main looper 500 ms of fake time, then sleeps 50 ms of real time
     * so background threads can post their results. The default of 6 rounds gives 3 s fake and 300
     * ms real.
     */
    private fun idle(rounds: Int = 6) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(50)
    }

    @Test
    fun selectIdExtraOpensThatTabAndTheBottomBarSwitchesTabs() {
        val intent = Intent(app, MainActivity::class.java).putExtra("select_id", R.id.shop)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        assertEquals(3, main.binding.viewPager.currentItem)
        assertEquals(R.id.shop, main.binding.bottomNav.selectedItemId)
        main.binding.bottomNav.selectedItemId = R.id.discover
        idle(2)
        assertEquals(2, main.binding.viewPager.currentItem)
    }

    @Test
    fun aNewerForcedVersionOnTheServerShowsTheForcedUpdateDialog() {
        TestBackend.server.setLatestVersion("999.0.0", 3, "must update")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the view model sends the update event one second (real time, off the main thread) after reading the config
        var waited = 0
        // Polls up to 40 times, 200 ms apart (about 8 s real), idling the looper once per try.
        while (main.secondCallbackChain == null && waited++ < 40) { Thread.sleep(200); idle(1) }
        assertNotNull(main.secondCallbackChain)
        // Puts back a low version so later tests get no forced update; this runs only if the
        // assertion above passed.
        TestBackend.server.setLatestVersion("0.0.1", 1)
    }

    @Test
    fun aNewGuestSeesTheShopTabsDiscountBadgeWithItsAnimationLoaded() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val shop = main.binding.bottomNav.findViewById<View>(R.id.shop)
        val badge = shop.findViewById<ViewGroup>(R.id.fl_anim).getChildAt(0) as PAGView
        assertEquals("assets://pag/shop_discounts.pag", badge.path)
        assertTrue(badge.isShown && badge.isPlaying)
    }
}
