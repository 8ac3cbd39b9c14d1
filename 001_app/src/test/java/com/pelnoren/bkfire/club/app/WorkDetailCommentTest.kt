package com.pelnoren.bkfire.club.app

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.network.repository.UserRepository
import app.ui.model.CommentUiAction
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        assertTrue(server.comments().isEmpty())
        // Replying to nobody: the reply line is hidden.
        assertFalse(activity.binding.descText.isShown)

        activity.binding.searchInput.setText("Lovely colours")
        activity.binding.coverFive.performClick()
        waitFor("the comment in the list") {
            activity.viewModel.stateFlow.value.workCommentDataState.treeCommentModels.any { it.comment?.content == "Lovely colours" }
        }
        val sent = server.comments().single()
        assertEquals(work, sent["display_img_id"])
        assertEquals("Lovely colours", sent["content"])
        assertEquals(0L, sent["parent_id"])

        // Replying to the comment, as its reply link does, shows whom the answer goes to.
        val comment = activity.viewModel.stateFlow.value.workCommentDataState.treeCommentModels.first { it.comment?.content == "Lovely colours" }
        activity.viewModel.intents.handle(CommentUiAction.ClickCommentReplayAction(comment, false))
        waitFor("the reply line") { activity.binding.descText.isShown }
        assertTrue(activity.binding.descText.text.toString(), activity.binding.descText.text.endsWith(": Lovely colours"))
    }
}
