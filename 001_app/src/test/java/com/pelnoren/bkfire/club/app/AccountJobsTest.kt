/*
 * Drives the account features end to end under Robolectric. Each test signs in against a test
 * server, pushes a UI action into one of the app's view models or taps a row of a real activity,
 * then polls with waitUntil. Polling continues until the server's copy of the user (me) and the
 * stored UserSession both show the result. A refusal is checked by calling idle 40 times and
 * asserting that nothing on the server moved. otherUser creates a second account with a raw HTTP
 * login, so that invite codes can pass between two users.
 */
package com.pelnoren.bkfire.club.app

import app.storage.UserSession
import app.ui.model.FeedbackUiAction
import app.ui.model.InviteCodeAction
import app.ui.model.ProfileUiAction
import app.ui.model.RuleViewModel
import app.ui.model.BindEmailUiAction
import android.graphics.Bitmap
import app.ui.model.ChangeCoverUiAction
import app.viewmodel.ArtRoomViewModel2
import app.viewmodel.BitmapIntentViewModel
import app.viewmodel.CheckInViewModel
import com.pelnoren.bkfire.club.app.AccountSupport.offMain
import app.viewmodel.FeedbackViewModel
import app.viewmodel.IntentViewModel
import app.viewmodel.UserProfileViewModel
import com.pelnoren.bkfire.club.app.AccountSupport.idle
import com.pelnoren.bkfire.club.app.AccountSupport.me
import com.pelnoren.bkfire.club.app.AccountSupport.signIn
import com.pelnoren.bkfire.club.app.AccountSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.widget.TextView
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.TaskCenterActivity
import com.pelnoren.bkfire.club.app.ui.activity.InviteFriendsActivity
import android.view.ViewGroup
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** The account jobs against the replacement server, driven through the app's own view models. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /** 6.3: a new nickname reaches api/user/edit and the stored user; a blank one is refused before any request. */
    @Test
    fun editNickname() {
        // signIn returns the server, and every later check reads the user back from it through
        // me(server).
        val server = signIn()
        val vm = UserProfileViewModel()
        vm.eventHandler.value.handle(ProfileUiAction.ChangeNicknameUiIntent("Robin"))
        // The server and the stored user are awaited separately, since one can change before the
        // other.
        waitUntil("the server's nickname") { me(server)["nickname"] == "Robin" }
        waitUntil("the stored nickname") { UserSession.getUserInfo()?.nickname == "Robin" }

        // Three spaces are blank once trimmed, so this nickname must be refused.
        vm.eventHandler.value.handle(ProfileUiAction.ChangeNicknameUiIntent("   "))
        // There is no event to wait for when a request is refused, so idle runs a fixed 40 times
        // and the nickname must still be Robin.
        repeat(40) { idle() }
        assertEquals("Robin", me(server)["nickname"])
    }

    /** 6.6: claiming the check-in adds the server's coins once; a second claim the same day is refused. */
    @Test
    fun dailyCheckIn() {
        val server = signIn()
        // The coins are read before the claim, so the reward shows as any increase without the
        // test knowing its size.
        val before = (me(server)["coin"] as Number).toInt()
        val vm = CheckInViewModel()
        vm.intentHandler.value.handle(RuleViewModel.RuleEvents.Daily)
        waitUntil("the check-in reward") { (me(server)["coin"] as Number).toInt() > before }
        val after = (me(server)["coin"] as Number).toInt()
        waitUntil("the stored coins") { UserSession.getUserInfo()?.coin == after }

        // A second claim on the same day: the coins on the server and in UserSession must both
        // stay at after.
        vm.intentHandler.value.handle(RuleViewModel.RuleEvents.Daily)
        repeat(40) { idle() }
        assertEquals(after, (me(server)["coin"] as Number).toInt())
        assertEquals(after, UserSession.getUserInfo()?.coin)
    }

    /** 6.9: entering another user's invite code links the two users on the server. */
    @Test
    fun enterInviteCode() {
        val server = signIn()
        val inviter = otherUser(server)
        val vm = IntentViewModel()
        vm.intentHandler.value.handle(InviteCodeAction.SetInviteCodeAction(inviter["invite_code"] as String))
        // The link holds once inviter_user_info names the inviter's code. A missing or non-map
        // field reads as null, and the wait goes on.
        waitUntil("the link on the server") {
            (me(server)["inviter_user_info"] as? Map<*, *>)?.get("invite_code") == inviter["invite_code"]
        }
        waitUntil("the stored inviter") { UserSession.getUserInfo()?.inviterUserInfo != null }
    }

    /** 6.9: the invite records name each friend who entered the user's code by the friend's own code. */
    @Test
    fun inviteRecordsShowTheFriendsCode() {
        val server = signIn()
        // A second account, made directly against the server rather than through the app.
        val friend = CommunitySeed.login(server, "friend-device")
        // The friend enters the signed-in user's code, and the invite_code inside the answer's
        // data is the code the record row must show.
        val code = CommunitySeed.call(server, friend, "api/user/invite/set_code", mapOf("invite_code" to me(server)["invite_code"] as String))
            .getJSONObject("data").getString("invite_code")
        val activity = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()
        val rows = activity.binding.recyclerView
        // Record rows come after any header views, so the first record sits at position
        // headerLayoutCount.
        val first = activity.mRecordAdapter.headerLayoutCount
        waitUntil("the invite record") { rows.findViewHolderForAdapterPosition(first) != null }
        val row = rows.findViewHolderForAdapterPosition(first)!!.itemView as ViewGroup
        // The row's first child must be the text that holds the friend's code.
        assertEquals(code, (row.getChildAt(0) as TextView).text.toString())
    }

    /** 6.12: the categories come from api/feedback/cate; the feedback reaches the server with the chosen one. */
    @Test
    fun sendFeedback() {
        val server = signIn()
        val vm = FeedbackViewModel()
        vm.intentInbox.value.handle(FeedbackUiAction.CloseAction)
        waitUntil("the categories") { vm.state.value.questionUiState.question.isNotEmpty() }
        // Picks any category whose id is not 1; first throws if every category has id 1.
        val cate = vm.state.value.questionUiState.question.first { it.id != 1L }
        vm.intentInbox.value.handle(FeedbackUiAction.SelectedItem(cate))
        waitUntil("the chosen category") { vm.state.value.questionUiState.selectedFeedbackCate == cate }
        vm.intentInbox.value.handle(FeedbackUiAction.SubmitAction("The gallery does not scroll", "robin@example.com"))
        waitUntil("the feedback on the server") { server.feedback().isNotEmpty() }
        val sent = server.feedback().single()
        assertEquals("The gallery does not scroll", sent["content"])
        assertEquals("robin@example.com", sent["mail"])
        // The server keeps cate_id as text, so the id is compared as a string.
        assertEquals(cate.id.toString(), sent["cate_id"])
        // user_id can come back as any Number type, so it is widened to Long before the
        // comparison.
        assertTrue((sent["user_id"] as Number).toLong() == UserSession.userId)
    }

    /** 6.7: in the task center a finished daily task is claimed once for its reward; an unfinished one's "Go" opens its screen. */
    @Test
    fun claimTask() {
        val server = signIn()
        offMain { app.network.repository.UserRepository.getSignReward() }
        val activity = Robolectric.buildActivity(TaskCenterActivity::class.java).setup().get()
        val daily = activity.mDailyTaskListAdapter
        // Both conditions are needed, because getViewByPosition gives null until the row is bound.
        waitUntil("the task list") { daily.data.isNotEmpty() && daily.getViewByPosition(0, R.id.btn_claim_anim) != null }
        val checkIn = daily.data.indexOfFirst { it.name == "Check in" }
        // The exact total expected: for example, 120 coins and a reward of 10 give 130, and the
        // wait below needs exactly that.
        val paid = (me(server)["coin"] as Number).toInt() + daily.data[checkIn].reward.toInt()
        daily.getViewByPosition(checkIn, R.id.btn_claim_anim)!!.performClick()
        waitUntil("the reward") { (me(server)["coin"] as Number).toInt() == paid }
        waitUntil("the claimed row") { (daily.getViewByPosition(checkIn, R.id.btn_task_state) as TextView).text == activity.getString(R.string.claimed) }
        // A second tap on the same claim button after the row reads claimed; the coins must stay
        // at paid.
        daily.getViewByPosition(checkIn, R.id.btn_claim_anim)!!.performClick()
        repeat(40) { idle() }
        assertEquals(paid, (me(server)["coin"] as Number).toInt())

        val art = daily.data.indexOfFirst { it.name == "Create artworks" }
        // The checks below match what TaskCenterInfo.navigateToPage starts for a "go" row: the
        // router action, with the row's redirect as data.
        val go = daily.getViewByPosition(art, R.id.btn_task_state) as TextView
        assertEquals(activity.getString(R.string.go), go.text)
        go.performClick()
        // nextStartedActivity is null when nothing was started, and then reading opened.action
        // fails the test.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.pelnoren.bkfire.club.intent.action.router", opened.action)
        assertEquals(daily.data[art].redirect, opened.dataString)
    }

    /** 6.10: binding an e-mail reaches api/user/mail/bind; a password typed twice differently is refused first. */
    @Test
    fun bindEmail() {
        val server = signIn()
        val vm = ArtRoomViewModel2()
        // The two passwords differ, so the bind must be refused before any request is made.
        vm.intentRouter.value.handle(BindEmailUiAction.BindEmailSubmitUiIntent("robin@example.com", "secret1", "secret2"))
        repeat(40) { idle() }
        // An unbound user's email is the empty string on this server, not null.
        assertEquals("", me(server)["email"])
        vm.intentRouter.value.handle(BindEmailUiAction.BindEmailSubmitUiIntent("robin@example.com", "secret1", "secret1"))
        waitUntil("the bound e-mail") { me(server)["email"] == "robin@example.com" }
        waitUntil("the stored e-mail") { UserSession.getUserInfo()?.email == "robin@example.com" }
    }

    /** 6.2: a new avatar and a new cover are uploaded to api/user/header and api/user/cover. */
    @Test
    fun changeAvatarAndCover() {
        val server = signIn()
        val vm = BitmapIntentViewModel()
        val headerBefore = me(server)["header"]
        vm.intentHandler.value.handle(ChangeCoverUiAction.ClickChangePhotoUiIntent(Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)))
        // The upload is detected by change, once header differs from the value read before it.
        waitUntil("the new avatar") { me(server)["header"] != headerBefore }
        val coverBefore = me(server)["cover"]
        vm.intentHandler.value.handle(ChangeCoverUiAction.ChangeCoverUiIntent(Bitmap.createBitmap(1488, 1072, Bitmap.Config.ARGB_8888)))
        waitUntil("the new cover") { me(server)["cover"] != coverBefore }
        // The stored cover must equal the server's new value, not merely differ from the old one.
        waitUntil("the stored cover") { UserSession.getUserInfo()?.cover == me(server)["cover"] }
    }

    /** Another guest, signed in straight on the server (a second device). */
    private fun otherUser(server: stubs.server.ClubServer): Map<String, Any?> {
        // Logs in straight over HTTP, outside the app's own client, so this login does not touch
        // UserSession.
        val c = URL(server.baseUrl + "api/user/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // A form body with its own device id, which makes the server create another guest.
        c.outputStream.use { it.write("uuid=other-device".toByteArray()) }
        // The body is read only so that the request completes; its content is ignored.
        c.inputStream.use { it.readBytes() }
        // The new user is found in the server's list as one whose user_id is not the signed-in
        // user's.
        return server.users().first { it["user_id"] != me(server)["user_id"] }
    }
}
