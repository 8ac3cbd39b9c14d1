package com.pelnoren.bkfire.club.app

import androidx.test.core.app.ApplicationProvider
import app.network.repository.UserRepository
import app.ui.adapter.NotificationAdapter
import app.ui.adapter.TransactionAdapter
import app.ui.fragment.NoticeFragment
import com.pelnoren.bkfire.club.app.AccountSupport.offMain
import com.pelnoren.bkfire.club.app.AccountSupport.signIn
import com.pelnoren.bkfire.club.app.AccountSupport.waitUntil
import com.pelnoren.bkfire.club.app.ui.activity.GuideActivity
import com.pelnoren.bkfire.club.app.ui.activity.NoticeActivity
import com.pelnoren.bkfire.club.app.ui.activity.SettingsActivity
import org.robolectric.Shadows.shadowOf
import com.pelnoren.bkfire.club.app.ui.activity.TransactionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The account's list screens against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    /** 6.8: the coin record screen lists the server's ledger (here the check-in reward). */
    @Test
    fun transactionsListTheLedger() {
        val server = signIn()
        assertTrue(offMain { UserRepository.getSignReward() }!!.isSuccess())
        val ledger = server.transactions().filter { (it["user_id"] as Number).toLong() == app.storage.UserSession.userId }
        val activity = Robolectric.buildActivity(TransactionActivity::class.java).setup().get()
        val adapter = activity.binding.rvTransaction.adapter as TransactionAdapter
        waitUntil("the coin records") { adapter.data.size == ledger.size }
        assertEquals(ledger.map { Math.abs((it["coin"] as Number).toInt()) }.sorted(), adapter.data.map { it.coin }.sorted())
    }

    /** 6.5: a notice the server sends shows on the notices page. */
    @Test
    fun noticesShowTheServersNotice() {
        val server = signIn()
        server.postNotice("Maintenance", "The gallery rests tonight")
        val activity = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        waitUntil("the notice") {
            activity.supportFragmentManager.fragments.filterIsInstance<NoticeFragment>()
                .any { f -> f.view != null && (f.binding.recyclerView.adapter as? NotificationAdapter)?.data?.any { it.toString().contains("Maintenance") } == true }
        }
    }

    /** 6.11: the settings rows open the guide, the terms and the privacy pages. */
    @Test
    fun settingsRowsOpenTheirPages() {
        signIn()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val rows = activity.binding
        val app = shadowOf(ApplicationProvider.getApplicationContext<ClubApplication>())
        rows.phoneView.performClick()
        assertEquals(GuideActivity::class.java.name, app.nextStartedActivity.component?.className)
        rows.logoutView.performClick()
        assertEquals("https://www.app-site.example/tos.html", app.nextStartedActivity.dataString)
        rows.emailView.performClick()
        assertEquals("https://www.app-site.example/privacy_policy.html", app.nextStartedActivity.dataString)
    }
}
