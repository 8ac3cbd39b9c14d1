package com.pelnoren.bkfire.club.app

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.databinding.ChoiceButtonsBinding
import app.network.repository.UserRepository
import app.ui.dialog.WorkCommentMenuDialog
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkDetailCommentTest {
    @Test
    fun postingACommentShowsItUnderTheWorkAndOnTheServer() {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        val server = TestBackend.online(app)
        val work = CommunitySeed.publishWork(server, "Harbour at dawn")
        runBlocking { UserRepository.loginByUuid() }

        // Opened by id, as the display_img_info link does.
        val intent = Intent(app, WorkDetailActivity::class.java).putExtra("params_artwork_id", work)
        val activity = Robolectric.buildActivity(WorkDetailActivity::class.java, intent).setup().get()
        waitFor("the work") { activity.viewModel.stateFlow.value.artwork?.name == "Harbour at dawn" }

        // The send button with an empty input: the code refuses it before any request.
        activity.binding.coverFive.performClick()
        idle(1000)
        assertTrue(server.comments().none { it["display_img_id"] == work })

        activity.binding.searchInput.setText("Lovely colours")
        activity.binding.coverFive.performClick()
        waitFor("the comment in the list") {
            activity.viewModel.stateFlow.value.workCommentDataState.treeCommentModels.any { it.comment?.content == "Lovely colours" }
        }
        val sent = server.comments().single { it["display_img_id"] == work }
        assertEquals(work, sent["display_img_id"])
        assertEquals("Lovely colours", sent["content"])
        assertEquals(0L, sent["parent_id"])
    }

    @Test
    fun theMenusReportButtonReportsAnotherUsersComment() {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        val server = TestBackend.online(app)
        val work = CommunitySeed.publishWork(server, "Quiet lake")
        val other = CommunitySeed.login(server, "commenter-" + System.nanoTime())
        CommunitySeed.call(server, other, "api/ai/image/display/comment", mapOf("display_img_id" to "$work", "content" to "Nice one"))
        runBlocking { UserRepository.loginByUuid() }

        val intent = Intent(app, WorkDetailActivity::class.java).putExtra("params_artwork_id", work)
        val activity = Robolectric.buildActivity(WorkDetailActivity::class.java, intent).setup().get()
        val list = activity.binding.imageList
        var row = -1
        waitFor("the comment's row") {
            row = activity.mContentAdapter.data.indexOfFirst { it.comment?.content == "Nice one" } + activity.mContentAdapter.headerLayoutCount
            if (row > 0) list.scrollToPosition(row) // the user scrolls down to it
            row > 0 && list.findViewHolderForAdapterPosition(row) != null
        }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        var menu: WorkCommentMenuDialog? = null
        waitFor("the comment menu") {
            menu = activity.supportFragmentManager.findFragmentByTag("WorkCommentMenuDialog") as WorkCommentMenuDialog?
            menu?.isResumed == true
        }
        val report = (menu!!.binding as ChoiceButtonsBinding).fourthButton
        assertEquals(app.getString(R.string.work_comment_menu_report), report.text.toString())
        report.performClick()
        waitFor("the report on the server") { server.comments().single { it["content"] == "Nice one" }["reports"] == 1 }
    }
}
