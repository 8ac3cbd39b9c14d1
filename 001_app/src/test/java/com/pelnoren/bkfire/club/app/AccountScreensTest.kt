package com.pelnoren.bkfire.club.app

import android.view.View
import app.ui.adapter.TaskCenterAdapter
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.FeedbackActivity
import com.pelnoren.bkfire.club.app.ui.activity.InviteFriendsActivity
import com.pelnoren.bkfire.club.app.ui.activity.RouterActivity
import com.pelnoren.bkfire.club.app.ui.activity.TaskCenterActivity
import com.permissionx.guolindev.dialog.RationaleDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.storage.UserSession
import app.ui.dialog.DeleteAccountDialog
import com.pelnoren.bkfire.club.app.AccountSupport.idle
import com.pelnoren.bkfire.club.app.ui.activity.LoginTypeActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
        waitUntil("the coin records") { adapter.data.size == ledger.size && activity.binding.rvTransaction.findViewHolderForAdapterPosition(0) != null }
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
                .any { f -> f.view != null && (f.binding.recyclerView.adapter as? NotificationAdapter)?.data?.any { it.toString().contains("Maintenance") } == true &&
                    f.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        }
    }

    /** 6.5: the Messages tab opens the messages page and is the tab marked; the Notices tab brings the notices back. */
    @Test
    fun theNoticeTabsMarkThePageTheyOpen() {
        signIn()
        val activity = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        val tabs = activity.binding
        tabs.firstTab.performClick() // Messages
        tabs.executePendingBindings()
        assertEquals(1, tabs.pager.currentItem)
        assertTrue(tabs.firstTab.isChecked && !tabs.secondTab.isChecked)
        tabs.secondTab.performClick() // Notices
        tabs.executePendingBindings()
        assertEquals(0, tabs.pager.currentItem)
        assertTrue(tabs.secondTab.isChecked && !tabs.firstTab.isChecked)
        // Both pages' loads end, closing their loading dialogs, before the screen is left.
        repeat(5) { idle() }
        waitUntil("the pages' loads") {
            activity.supportFragmentManager.fragments.none { it.childFragmentManager.findFragmentByTag("loading_dialog") != null }
        }
    }

    /** 6.5: the notices screen's back control closes it. */
    @Test
    fun theNoticesBackClosesTheScreen() {
        signIn()
        val activity = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.notice_back).performClick()
        assertTrue(activity.isFinishing)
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

    /** 6.11: deleting the account from Settings removes it on the server and opens the login choice screen. */
    @Test
    fun deletingTheAccountOpensTheLoginChoice() {
        val server = signIn()
        val id = UserSession.userId
        confirmDeleteAccount()
        val app = shadowOf(ApplicationProvider.getApplicationContext<ClubApplication>())
        waitUntil("the login choice screen") { app.peekNextStartedActivity() != null }
        assertEquals(LoginTypeActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertTrue(server.users().none { (it["user_id"] as Number).toLong() == id })
    }

    /** 6.11: a deletion the server refuses shows its message; the user stays signed in on Settings. */
    @Test
    fun aRefusedDeletionKeepsTheUserSignedIn() {
        val server = signIn()
        val id = UserSession.userId
        // The account refreshes its login on another device, which ends the session this device holds.
        CommunitySeed.call(server, null, "api/user/login/refresh", mapOf("refresh_token" to UserSession.refreshToken!!, "uuid" to "other-device"))
        val activity = confirmDeleteAccount()
        waitUntil("the server's message") { ShadowToast.getTextOfLatestToast() == "Please log in again" }
        repeat(20) { idle() }
        assertNull(shadowOf(ApplicationProvider.getApplicationContext<ClubApplication>()).nextStartedActivity)
        assertFalse(activity.isFinishing)
        assertNotNull(UserSession.token)
        assertTrue(server.users().any { (it["user_id"] as Number).toLong() == id })
    }

    /** Opens Settings, taps Delete account and confirms in its dialog. */
    private fun confirmDeleteAccount(): SettingsActivity {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.binding.nameView.performClick()
        var confirm: View? = null
        waitUntil("the delete account dialog") {
            confirm = activity.supportFragmentManager.fragments.filterIsInstance<DeleteAccountDialog>().firstOrNull()
                ?.view?.findViewById(R.id.delete_account_confirm)
            confirm?.hasOnClickListeners() == true
        }
        confirm!!.performClick()
        return activity
    }

    /** 6.9: the Invite friends screen opens with its header (code and link) above the invite records. */
    @Test
    fun inviteFriendsOpensWithItsHeader() {
        signIn()
        val activity = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()
        assertTrue(activity.mRecordAdapter.hasHeaderLayout())
    }

    /** 6.7: a task's Go button (status 1, not done yet) opens its screen through the app's router. */
    @Test
    fun aTasksGoButtonOpensItsScreenThroughTheRouter() {
        signIn()
        val activity = Robolectric.buildActivity(TaskCenterActivity::class.java).setup().get()
        val list = activity.binding.taskList // the daily tasks, the first tab
        var row = -1
        waitUntil("a task to do") {
            row = (list.adapter as TaskCenterAdapter).data.indexOfFirst { it.status == 1 }
            row >= 0 && list.findViewHolderForAdapterPosition(row) != null
        }
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.btn_task_state).performClick()
        val go = shadowOf(activity).nextStartedActivity
        assertEquals(RouterActivity::class.java.name, activity.packageManager.resolveActivity(go, 0)?.activityInfo?.name)
    }

    /** 6.7: a claimable task's claim control (its animation) reads Claim. */
    @Test
    fun aClaimableTasksClaimControlReadsClaim() {
        signIn()
        offMain { UserRepository.getSignReward() }
        val activity = Robolectric.buildActivity(TaskCenterActivity::class.java).setup().get()
        val daily = activity.mDailyTaskListAdapter
        var claim: android.view.ViewGroup? = null
        waitUntil("a claimable task") {
            val row = daily.data.indexOfFirst { it.status == 2 }
            claim = if (row >= 0) daily.getViewByPosition(row, R.id.btn_claim_anim) as android.view.ViewGroup? else null
            claim?.isShown == true
        }
        assertTrue((0 until claim!!.childCount).any { (claim!!.getChildAt(it) as? android.widget.TextView)?.text == activity.getString(R.string.claim) })
    }

    /** 6.12: adding a picture to the feedback first explains the photo access, then asks the system for it. */
    @Test
    fun aFeedbackPictureFirstExplainsThePhotoAccess() {
        signIn()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.binding.submitIcon.performClick() // add a picture
        waitUntil("the reason") { ShadowDialog.getLatestDialog() is RationaleDialog }
        (ShadowDialog.getLatestDialog() as RationaleDialog).positiveButton.performClick()
        waitUntil("the system's question") {
            shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains("android.permission.READ_MEDIA_IMAGES") == true
        }
    }
}
