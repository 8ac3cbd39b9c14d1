/*
 * Tests the Christmas contest screens against a server whose stage is set through
 * setChristmasStage. Logging in resets the stage to 0 before each test, and the tests move it to 1
 * for voting and 2 for the ranking. Setup bypasses the app: call sends raw requests with the
 * session token and requires code 200. publishedWork and entered build entries through the
 * server's own endpoints, and contestWorks reads the entries back. On the UI side, details builds
 * the details activity, find searches the whole fragment tree, and layOutOnScreen forces a layout
 * so that RecyclerView binds rows.
 */
package com.pelnoren.bkfire.club.app

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.databinding.ChristmasWorkItemBinding
import app.dialog2.UploadConfirmDialog
import app.network.repository.UserRepository
import app.storage.UserSession
import christmas.ui.fragment.AllArtworksFragment
import christmas.ui.fragment.AwardFragment
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasDetailsActivity
import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasUploadWorksActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ClubServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The Christmas art contest against the replacement server: the details screen by stage, submitting
 * a work, voting and the winners. The contest's stage is moved with ClubServer.setChristmasStage; a published
 * work to submit is made beforehand through the server's own art and publish endpoints.
 */
@RunWith(RobolectricTestRunner::class)
class ChristmasContestTest {
    private lateinit var server: ClubServer
    private val app get() = ApplicationProvider.getApplicationContext<ClubApplication>()

    @Before
    fun logIn() {
        server = TestBackend.online(app)
        // Stage 0 is set before any screen opens, so a stage moved by an earlier test does not
        // carry over.
        server.setChristmasStage(0)
        // Login and the config update run in that order inside one blocking call, and the test
        // continues only after both finish.
        runBlocking(Dispatchers.IO) {
            UserRepository.loginByUuid()
            UserRepository.updateAppConfig()
        }
        assertNotNull("guest login", UserSession.token)
    }

    // ---- setup through the server's endpoints (not the job under test) ----

    private fun call(method: String, path: String, params: Map<String, Any> = emptyMap()): JSONObject {
        // Values are URL-encoded and keys are sent as they are. For example, id 5 and inlet "test"
        // give "id=5&inlet=test".
        val form = params.entries.joinToString("&") { "${it.key}=" + URLEncoder.encode(it.value.toString(), "UTF-8") }
        // For GET the form becomes the query string, only when it is not empty; for POST it is
        // written as the body below.
        val url = URL(server.baseUrl + path + if (method == "GET" && form.isNotEmpty()) "?$form" else "")
        val con = url.openConnection() as HttpURLConnection
        con.requestMethod = method
        // The token is read at call time, so calls after logIn carry the guest's token.
        con.setRequestProperty("Authorization", "Bearer " + UserSession.token)
        if (method == "POST") {
            con.doOutput = true
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            con.outputStream.use { it.write(form.toByteArray()) }
        }
        // HttpURLConnection throws on an HTTP error status. The JSON code field checked next is a
        // separate, app-level status.
        val json = JSONObject(con.inputStream.bufferedReader().readText())
        assertEquals("$path: ${json.optString("message")}", 200, json.getInt("code"))
        return json
    }

    /** Makes a picture and publishes it to Discover (approved at once); returns the published work's id. */
    private fun publishedWork(prompt: String): String {
        // The daily check-in comes first so the guest has coins to spend on the generate call.
        call("GET", "api/user/sign/reward")
        val job = call("POST", "api/ai/image/generate", mapOf("prompt" to prompt, "style_id" to 1, "batch_id" to 1, "scale" to "1:1", "lora" to ""))
            .getJSONObject("data").getLong("id")
        var result = call("GET", "api/ai/image/result", mapOf("id" to job, "inlet" to "test")).getJSONObject("data")
        // Polls with no delay or limit for as long as the job's status is 1.
        while (result.getInt("status") == 1) result = call("GET", "api/ai/image/result", mapOf("id" to job, "inlet" to "test")).getJSONObject("data")
        val img = result.getJSONArray("result").getJSONObject(0).getString("id")
        // show_prompt 1 publishes the picture under the prompt as its name, and the response's
        // data is the new work's id.
        return call("POST", "api/ai/image/upload", mapOf("id" to img, "name" to prompt, "show_prompt" to 1)).getString("data")
    }

    /** Enters a published work in the contest (submission stage); returns the entry's id. */
    private fun entered(prompt: String): Long =
        call("POST", "api/activity/upload", mapOf("img_id" to publishedWork(prompt), "img_activity_id" to 1)).getJSONObject("data").getLong("id")

    private fun contestWorks(): List<JSONObject> {
        // Only page 1 of the contest list is read.
        val list = call("GET", "api/activity/list", mapOf("img_activity_id" to 1, "page" to 1)).getJSONObject("data").getJSONArray("list")
        return (0 until list.length()).map { list.getJSONObject(it) }
    }

    private fun details(): ChristmasDetailsActivity =
        Robolectric.buildActivity(ChristmasDetailsActivity::class.java, Intent(app, ChristmasDetailsActivity::class.java)).setup().get()

    /**
     * Depth-first: each fragment is checked, then its children, before the next sibling is tried.
     */
    private fun <T : Fragment> walk(type: Class<T>, fs: List<Fragment>): T? =
        fs.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else walk(type, it.childFragmentManager.fragments) }

    private inline fun <reified T : Fragment> FragmentActivity.find(): T? = walk(T::class.java, supportFragmentManager.fragments)

    /** Gives the list a size and a layout pass, as the device's screen would. */
    private fun layOutOnScreen(list: RecyclerView) {
        // Exact specs of 1080 by 1920 stand in for a screen, so the list measures and lays out
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    // ---- the jobs ----

    @Test
    fun detailsShowTheServersStage() {
        // A new activity is built for each stage, so each screen reads the stage the server has at
        // that moment.
        for (stage in 0..2) {
            server.setChristmasStage(stage)
            val activity = details()
            assertTrue("stage $stage selected", settle { activity.binding.pager.currentItem == stage && activity.binding.tabOne.isChecked == (stage == 0) })
            // A tab is enabled once the stage reaches it. For example, stage 1 enables tab two but
            // not tab three.
            assertEquals(stage >= 1, activity.binding.tabTwo.isEnabled)
            assertEquals(stage >= 2, activity.binding.tabThree.isEnabled)
            assertTrue(activity.binding.tabOne.isChecked == (stage == 0) && activity.binding.tabTwo.isChecked == (stage == 1) && activity.binding.tabThree.isChecked == (stage == 2))
        }
    }

    @Test
    fun submittingAWorkListsItAmongTheContestWorks() {
        val work = publishedWork("a snowy village at night")
        val activity = Robolectric.buildActivity(ChristmasUploadWorksActivity::class.java, Intent(app, ChristmasUploadWorksActivity::class.java)).setup().get()
        // The picker must first list the work published above.
        assertTrue("my works listed", settle { activity.mWorksAdapter.data.any { it.id == work } })
        val position = activity.mWorksAdapter.data.indexOfFirst { it.id == work }
        // The row is clicked only when it isn't already the selected position.
        activity.viewModel.uiState.value.let { if (it.selectedPosition != position) activity.binding.worksList.findViewHolderForAdapterPosition(position)!!.itemView.performClick() }
        assertTrue("work selected", settle { activity.viewModel.uiState.value.selectedPosition == position })
        (activity.binding as app.databinding.ChristmasUploadBinding).uploadButton.performClick()
        settle(1)
        // single() fails if the upload button showed no confirm dialog or more than one.
        val confirm = activity.supportFragmentManager.fragments.filterIsInstance<UploadConfirmDialog>().single()
        confirm.binding.mPrimaryBtn.performClick()
        assertTrue("entered in the contest", settle {
            // The entry is found by the guest's user id and by a desc equal to the prompt that
            // publishedWork used as the name.
            contestWorks().any { it.getLong("user_id") == UserSession.userId && it.getString("desc") == "a snowy village at night" }
        })
    }

    @Test
    fun aVoteCountsOnceAndShowsOnTheWork() {
        // The entry is made during stage 0, set by logIn, and voting opens at stage 1 after it.
        val entry = entered("a red sleigh over the roofs")
        server.setChristmasStage(1)
        val activity = details()
        settle { activity.binding.pager.currentItem == 1 }
        var all: AllArtworksFragment? = null
        assertTrue("all works page", settle { all = activity.find(); all != null })
        val list: RecyclerView = all!!.binding.recyclerView
        val adapter = list.adapter as adapter.ArtworksAdapter
        assertTrue("entry listed", settle { adapter.data.any { it.id == entry } })
        // Adapter positions count header rows, so with one header, data index 0 is position 1.
        val position = adapter.data.indexOfFirst { it.id == entry } + adapter.headerLayoutCount
        settle(1) { list.findViewHolderForAdapterPosition(position) != null }
        // If no row is bound after waiting, the list gets a forced layout and a scroll to the
        // position, and the wait is tried again.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            layOutOnScreen(list)
            list.scrollToPosition(position)
            settle(1) { list.findViewHolderForAdapterPosition(position) != null }
        }
        assertNotNull("work shown", list.findViewHolderForAdapterPosition(position))
        // The vote is the work_like view inside the row, not the row itself.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.work_like).performClick()
        // One tap must count exactly one vote, and vote_status 1 must show the guest as having
        // voted.
        assertTrue("vote counted on the server", settle { contestWorks().first { it.getLong("id") == entry }.getInt("vote_count") == 1 })
        val work = contestWorks().first { it.getLong("id") == entry }
        assertEquals(1, work.getInt("vote_status"))
        assertTrue("vote shows on the work", settle { adapter.data.first { it.id == entry }.let { it.voteCount == 1 && it.voteStatus == 1 } })
    }

    @Test
    fun aWorkMovedUpTheRankingMovesTheOthersPlacesDown() {
        val entry = entered("a candle in the window")
        // A device id made from nanoTime logs in a second user, so the contest has at least two
        // entries from different users.
        val device = "contest-" + System.nanoTime()
        val other = CommunitySeed.publishWork(server, "a wreath on the door", device = device)
        CommunitySeed.call(server, CommunitySeed.login(server, device), "api/activity/upload", mapOf("img_id" to "$other", "img_activity_id" to "1"))
        server.setChristmasStage(1)
        val activity = details()
        var all: AllArtworksFragment? = null
        assertTrue("all works page", settle { all = activity.find(); all != null })
        val list: RecyclerView = all!!.binding.recyclerView
        val adapter = list.adapter as adapter.ArtworksAdapter
        assertTrue("entry listed", settle { adapter.data.any { it.id == entry } })
        layOutOnScreen(list)
        // the place shown on each row on screen, against the place it should show
        val places = {
            (0 until adapter.data.size).mapNotNull { p ->
                @Suppress("UNCHECKED_CAST")
                (list.findViewHolderForAdapterPosition(p) as BaseDataBindingHolder<ChristmasWorkItemBinding>?)
                    ?.let { it.dataBinding!!.titleText.text.toString() to "No. ${p + 1}" }
            }
        }
        // A copy is kept because adapter.data is replaced by the reorder below.
        val before = adapter.data.toList()
        assertTrue("several works on screen", places().size >= 2)
        // Each bound row must show "No." followed by its position plus one.
        places().forEach { assertEquals(it.second, it.first) }
        // a ranking in which the last work has moved up to first place, the others unchanged
        adapter.setDiffNewData((listOf(before.last()) + before.dropLast(1)).toMutableList())
        // The main looper is run on each round until the diff has been applied to the adapter's
        // data.
        assertTrue("diffed", settle { shadowOf(activity.mainLooper).idle(); adapter.data.first().id == before.last().id })
        layOutOnScreen(list)
        assertTrue(places().size >= 2)
        places().forEach { assertEquals(it.second, it.first) }
    }

    @Test
    fun theRankingListsTheServersWinnersInOrder() {
        val entry = entered("a golden star on a tree")
        server.setChristmasStage(1)
        // The vote is cast while stage 1 is open, and stage 2 then exposes the ranking.
        call("POST", "api/activity/vote", mapOf("img_activity_id" to 1, "img_activity_data_id" to entry, "vote" to 1))
        server.setChristmasStage(2)
        // The winners' nicknames are read from the server's ranking, in its order, to compare with
        // the page.
        val ranking = call("GET", "api/activity/ranking", mapOf("img_activity_id" to 1)).getJSONObject("data").getJSONArray("list")
        val names = (0 until ranking.length()).map { ranking.getJSONObject(it).getJSONObject("user").getString("nickname") }
        val activity = details()
        settle { activity.binding.pager.currentItem == 2 }
        var award: AwardFragment? = null
        assertTrue("award page", settle { award = activity.find(); award != null && award!!.view != null })
        val shown = { award!!.binding.let { listOf(it.titleOne, it.titleTwo, it.titleThree).map { v -> v.text.toString() } } }
        assertTrue("winners shown", settle { shown()[0].contains(names[0]) })
        // The name in each place must appear in the matching title, from first place down.
        names.forEachIndexed { i, n -> assertTrue("place ${i + 1}: $n in ${shown()}", shown()[i].contains(n)) }
    }

    @Test
    fun theAwardPageNamesNoOneBeforeTheRanking() {
        // The stage is still 0 from logIn, so the server has no ranking yet.
        val activity = details()
        var award: AwardFragment? = null
        assertTrue("award page", settle { award = activity.find(); award != null && award!!.view != null })
        settle(1)
        // Each of the three titles must be empty.
        award!!.binding.let { listOf(it.titleOne, it.titleTwo, it.titleThree) }.forEach { assertEquals("", it.text.toString()) }
    }
}
