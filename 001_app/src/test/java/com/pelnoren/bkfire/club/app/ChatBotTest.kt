/*
 * Exercises the AI chat room hosted by ChatActivity, finding the fragment by its tag and driving
 * it through its binding. Each test logs in as a guest first. Questions are counted on the
 * server's chat list. An answer is followed by taking the AIAnswerService intent the app queued,
 * running the service by hand, and reading chat_record through the DAO on a worker thread. The
 * other tests cover the suggestion panel leading to SubscribeDialog, the refusal of blank
 * questions, the coin limit opening BranchShopActivity, and a skin pick being stored in
 * AppConfig2.currentSinkId.
 */
package com.pelnoren.bkfire.club.app

import app.storage.AppConfig2
import app.ui.adapter.ChatBotSinkAdapter
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.db.migration.ServiceLocator
import app.network.repository.UserRepository
import app.storage.UserSession
import app.ui.fragment.ChatRoomFragment
import androidx.recyclerview.widget.RecyclerView
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.service.AIAnswerService
import com.pelnoren.bkfire.club.app.ui.activity.BranchShopActivity
import com.pelnoren.bkfire.club.app.ui.activity.ChatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import android.view.View
import org.json.JSONArray
import org.json.JSONObject
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.ClubServer
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * The AI chat bot: the chat room as ChatActivity hosts it, against the replacement server. A
 * question is typed and the send button tapped; the answer comes through AIAnswerService's polling into
 * Room's chat_record.
 */
@RunWith(RobolectricTestRunner::class)
class ChatBotTest {
    /**
     * Set in logIn before each test; the tests compare against its chat list and config.
     */
    private lateinit var server: ClubServer
    private val app get() = ApplicationProvider.getApplicationContext<ClubApplication>()

    @Before
    fun logIn() {
        server = TestBackend.online(app)
        // runBlocking holds the test thread until the login finishes, which the token assertion
        // below depends on.
        runBlocking(Dispatchers.IO) { UserRepository.loginByUuid() }
        assertNotNull("guest login", UserSession.token)
    }

    /** DAO calls run off the main thread. */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().run {
        // A new single-thread executor is made for each call, and get() blocks until the block
        // returns. A failure is rethrown wrapped in ExecutionException, and the finally clause
        // shuts the thread down either way.
        try { submit(Callable { block() }).get() } finally { shutdown() }
    }

    private fun chatRoom(): ChatRoomFragment {
        val activity = Robolectric.buildActivity(ChatActivity::class.java, Intent(app, ChatActivity::class.java)).setup().get()
        settle(2)
        // The non-null cast throws if no fragment has the "ChatRoom" tag, so a missing room fails
        // the test at once.
        return activity.supportFragmentManager.findFragmentByTag("ChatRoom") as ChatRoomFragment
    }

    private fun send(room: ChatRoomFragment, text: String) {
        // The text goes into the field bound as nicknameInput, and the tap on frameImage sends it.
        // The settle(1) between them lets the new text be seen before the tap.
        room.binding.nicknameInput.setText(text)
        settle(1)
        room.binding.frameImage.performClick()
    }

    /**
     * Only chat records that have a question are counted, so before and after counts track sent
     * questions.
     */
    private fun myChats() = server.chats().filter { it["question"] != null }

    @Test
    fun questionIsShownAndTheAnswerIsStoredAfterPolling() {
        // a guest has no coins; the day's check-in gives some (each message costs one)
        runBlocking(Dispatchers.IO) { UserRepository.getSignReward() }
        val room = chatRoom()
        // The count is taken after the room is open, so only the send below should raise it by
        // one.
        val before = myChats().size
        send(room, "How do rainbows form after rain?")
        assertTrue("question reached the server", settle { myChats().size == before + 1 })
        val asked = myChats().last()
        // A JSON number may arrive as Integer or Long, so it is widened through Number.
        val id = (asked["id"] as Number).toLong()
        assertTrue("question shows in the list", settle {
            room.mChatMessagesAdapter.data.any { it.chatRecord?.id == id && it.chatRecord?.question == "How do rainbows form after rain?" }
        })

        // the app started its answer poller for this question: run it as the system would
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.getLongExtra("questionId", -1L) == id }
        // The sequence drains the shadow's queue of started services and ends when the queue
        // returns null. The first intent whose questionId matches must name AIAnswerService.
        assertEquals(AIAnswerService::class.java.name, started.component?.className)
        // Robolectric does not run started services on its own, so the service is built from that
        // same intent and onStartCommand is called with flags 0 and startId 1.
        Robolectric.buildService(AIAnswerService::class.java, started).create().startCommand(0, 1)

        // Status 2 is taken as answered. Each of up to 20 rounds reads the record again off the
        // main thread.
        assertTrue("answer stored in chat_record", settle(20) { io { ServiceLocator.get().chatRecordDao().findById(id) }?.status == 2 })
        val stored = io { ServiceLocator.get().chatRecordDao().findById(id) }!!
        val served = server.chats().first { (it["id"] as Number).toLong() == id }
        // The stored answer must be the server's text exactly.
        assertEquals(served["answer"], stored.answer)
        assertTrue(stored.answer!!.contains("rainbows"))
        assertTrue("answer shows in the list", settle {
            room.mChatMessagesAdapter.data.any { it.chatRecord?.id == id && it.chatRecord?.answer == stored.answer }
        })
    }

    /** The suggestion groups are the server's (config prompt_suggest); a guest's tap on a suggestion offers the VIP subscription. */
    @Test
    fun suggestionGroupsLeadAGuestToTheSubscribeOffer() {
        val room = chatRoom()
        // The config's prompt_suggest is a URL. It is fetched directly to get the groups the app
        // should show, each with a name and a list.
        val file = JSONObject(URL(server.baseUrl + "api/config").readText()).getJSONObject("data").getString("prompt_suggest")
        val served = JSONArray(URL(file).readText())
        assertTrue("suggestion groups", settle { room.mTabAdapter.data.size == served.length() })
        // The tabs must match the groups one to one, in the server's order.
        assertEquals((0 until served.length()).map { served.getJSONObject(it).getString("name") }, room.mTabAdapter.data.map { it.chatSuggestion.name })

        // the greeting's suggestion button opens the panel; its first suggestion is tapped
        val list = openSuggestions(room)
        // The panel first lists the first group's suggestions, in order.
        assertEquals(served.getJSONObject(0).getJSONArray("list").getString(0), room.mSuggestListAdapter.data[0])
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue("subscribe offer", settle { room.childFragmentManager.findFragmentByTag("SubscribeDialog") != null })
    }

    /** Taps the greeting's suggestion button and gives the suggestion list once it shows its first row. */
    private fun openSuggestions(room: ChatRoomFragment): RecyclerView {
        val messages = room.mChatMessagesAdapter
        var button: View? = null
        assertTrue("suggestion button", settle {
            // Every message position is tried for a btn_suggestion view. getViewByPosition gives
            // null where the row has none or isn't bound, so the first bound row that has the
            // button is used.
            button = (0 until messages.data.size).firstNotNullOfOrNull { messages.getViewByPosition(it, R.id.btn_suggestion) }; button != null
        })
        button!!.performClick()
        val list = room.binding.content.rvSuggestion
        assertTrue("suggestions listed", settle { list.findViewHolderForAdapterPosition(0) != null })
        return list
    }

    /** Two quick taps on a suggestion offer the subscription once, not two stacked dialogs. */
    @Test
    fun twoQuickSuggestionTapsOfferTheSubscriptionOnce() {
        val room = chatRoom()
        val list = openSuggestions(room)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The main looper is run between the taps so that the first tap's posted work finishes
        // before the second tap.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(2)
        // Dialogs are counted by type rather than looked up by tag, so two stacked dialogs under
        // one tag would still count as two.
        assertEquals(1, room.childFragmentManager.fragments.count { it is app.ui.dialog.SubscribeDialog })
    }

    @Test
    fun emptyQuestionIsRefused() {
        val room = chatRoom()
        val before = myChats().size
        // Whitespace-only text must be refused like empty text.
        send(room, "   ")
        settle(2)
        assertEquals(app.getString(R.string.error_msg_empty), ShadowToast.getTextOfLatestToast())
        // Nothing reaches the server for a refused question.
        assertEquals(before, myChats().size)
    }

    @Test
    fun atTheServersLimitTheBranchShopOpens() {
        val room = chatRoom()
        // the guest's coins run out after at most a few messages; the server then answers 202
        var opened: Intent? = null
        // Sends up to twelve questions and stops at the first one that leads to the branch shop.
        for (i in 1..12) {
            send(room, "Question number $i about the sea")
            // Each round drains the started activities and drops any that are not
            // BranchShopActivity.
            settle(3) { opened = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == BranchShopActivity::class.java.name }; opened != null }
            if (opened != null) break
        }
        assertNotNull("branch shop opened at the limit", opened)
    }

    @Test
    fun aSkinPickedInTheListBecomesTheBotsSkin() {
        val room = chatRoom()
        room.binding.badgeImage.performClick() // the skins
        val skins = room.binding.photoList
        var last = -1
        assertTrue("the skins", settle {
            // The last index comes from the adapter's item count. Requiring it to be above zero
            // means at least two skins are listed, and that row must be bound before it is tapped.
            last = (skins.adapter?.itemCount ?: 0) - 1
            last > 0 && skins.findViewHolderForAdapterPosition(last) != null
        })
        // The skin is read from the adapter before the tap so that its id can be compared after.
        val skin = (skins.adapter as ChatBotSinkAdapter).data[last].sinkListInfo
        skins.findViewHolderForAdapterPosition(last)!!.itemView.performClick()
        // The pick must be stored as the current skin id.
        assertTrue("the new skin", settle { AppConfig2.currentSinkId == skin.id })
    }
}
