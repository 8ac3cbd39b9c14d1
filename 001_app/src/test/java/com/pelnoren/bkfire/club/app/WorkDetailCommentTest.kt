/*
 * Drives WorkDetailActivity under Robolectric against the in-process ClubServer that TestBackend
 * starts, pressing the activity's and its dialogs' own views. It then checks the view-model state,
 * the opened dialogs, toasts and started activities, or the records the server holds. Each test
 * first calls TestBackend.online, which starts the server on first use, sets the club.api.baseUrl
 * property to it and gives the active network internet. It then seeds a work through CommunitySeed
 * and logs in before building the activity with the work's id as its params_artwork_id extra.
 * openWork bundles these steps, while the first and last tests write them out and keep the server
 * for their own seeding and checks.
 */
package com.pelnoren.bkfire.club.app

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.databinding.ChoiceButtonsBinding
import app.network.repository.UserRepository
import app.ui.model.CommentUiAction
import app.ui.dialog.WorkCommentMenuDialog
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.ui.dialog.ArtReportDialog
import app.ui.dialog.DownloadArtworkDialog
import com.pelnoren.bkfire.club.app.ui.activity.LargePictureActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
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
        // runBlocking returns only once the login call has finished, so it is complete before the
        // activity is created.
        runBlocking { UserRepository.loginByUuid() }

        // Opened by id, as the display_img_info link does.
        val intent = Intent(app, WorkDetailActivity::class.java).putExtra("params_artwork_id", work)
        // Robolectric's setup() runs create, start, post-create, resume and visible, so the views
        // exist and are attached before the waits below.
        val activity = Robolectric.buildActivity(WorkDetailActivity::class.java, intent).setup().get()
        waitFor("the work") { activity.viewModel.stateFlow.value.artwork?.name == "Harbour at dawn" }

        // The send button with an empty input: the code refuses it before any request.
        activity.binding.coverFive.performClick()
        idle(1000)
        assertTrue(server.comments().none { it["display_img_id"] == work })
        // Replying to nobody: the reply line is hidden.
        assertFalse(activity.binding.descText.isShown)

        activity.binding.searchInput.setText("Lovely colours")
        activity.binding.coverFive.performClick()
        waitFor("the comment in the list") {
            activity.viewModel.stateFlow.value.workCommentDataState.treeCommentModels.any { it.comment?.content == "Lovely colours" }
        }
        // single() fails unless the server holds exactly one comment on this work, which also
        // proves the empty send above posted nothing.
        val sent = server.comments().single { it["display_img_id"] == work }
        assertEquals(work, sent["display_img_id"])
        assertEquals("Lovely colours", sent["content"])
        // Compared as a Long: assertEquals on boxed values fails if the server's map holds the Int
        // 0 instead.
        assertEquals(0L, sent["parent_id"])

        // Replying to the comment, as its reply link does, shows whom the answer goes to.
        val comment = activity.viewModel.stateFlow.value.workCommentDataState.treeCommentModels.first { it.comment?.content == "Lovely colours" }
        activity.viewModel.intents.handle(CommentUiAction.ClickCommentReplayAction(comment, false))
        waitFor("the reply line") { activity.binding.descText.isShown }
        // The reply line's text is the failure message, so a mismatch shows what it said; it must
        // end with a colon and the replied-to comment's content.
        assertTrue(activity.binding.descText.text.toString(), activity.binding.descText.text.endsWith(": Lovely colours"))
    }

    /** Another user's work, opened by id as the display_img_info link does. */
    private fun openWork(name: String): Pair<WorkDetailActivity, Long> {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        val work = CommunitySeed.publishWork(TestBackend.online(app), name)
        runBlocking { UserRepository.loginByUuid() }
        val intent = Intent(app, WorkDetailActivity::class.java).putExtra("params_artwork_id", work)
        val activity = Robolectric.buildActivity(WorkDetailActivity::class.java, intent).setup().get()
        waitFor("the work") { activity.viewModel.stateFlow.value.artwork?.name == name }
        return activity to work
    }

    @Test
    fun reportingAWorkSendsTheChosenReason() {
        val (activity, work) = openWork("Harbour at noon")
        activity.mHeaderBinding.coverImage.performClick() // report
        var dialog: ArtReportDialog? = null
        // The dialog is looked up by its tag on every poll, since it may not exist yet; the click
        // needs a laid-out first row, as findViewHolderForAdapterPosition gives null for a row not
        // laid out.
        waitFor("the reasons") {
            dialog = activity.supportFragmentManager.findFragmentByTag("ArtReportDialog") as ArtReportDialog?
            dialog?.view != null && dialog!!.binding.itemList.findViewHolderForAdapterPosition(0) != null
        }
        dialog!!.binding.itemList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the reason chosen") { dialog!!.binding.confirmButton.isEnabled }
        dialog!!.binding.confirmButton.performClick()
        // TestBackend.server is the same lazily started server that openWork seeded; reports is
        // compared with the Int 1, so a count stored as a Long would never match.
        waitFor("the report on the server") { TestBackend.server.displays().single { (it["id"] as Number).toLong() == work }["reports"] == 1 }
    }

    @Test
    fun tappingThePictureOpensItFullScreen() {
        val (activity, _) = openWork("Harbour at dusk")
        activity.mHeaderBinding.badgeImage.performClick()
        // Robolectric records the intent instead of launching the activity, so the viewer is built
        // from that intent here.
        val intent = shadowOf(activity).nextStartedActivity
        val viewer = Robolectric.buildActivity(LargePictureActivity::class.java, intent).setup().visible().get()
        idle(500)
        viewer.findViewById<android.view.View>(R.id.photo_view).performClick() // a tap on the picture closes it
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun downloadingAWorkSavesItToTheGallery() {
        val (activity, _) = openWork("Harbour at night")
        // Granted on the application before the click, so the permission is already held when the
        // download starts.
        shadowOf(activity.application).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        activity.mHeaderBinding.avatarImage.performClick() // download
        var dialog: DownloadArtworkDialog? = null
        waitFor("the download dialog") {
            dialog = activity.supportFragmentManager.findFragmentByTag("DownloadArtworkDialog") as DownloadArtworkDialog?
            dialog?.view != null
        }
        dialog!!.binding.followButton.performClick()
        waitFor("the saved picture") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.download_success) }
    }

    @Test
    fun theMenusReportButtonReportsAnotherUsersComment() {
        val app = ApplicationProvider.getApplicationContext<ClubApplication>()
        val server = TestBackend.online(app)
        val work = CommunitySeed.publishWork(server, "Quiet lake")
        // The nanoTime suffix gives this commenter a name unlike any earlier one in the run.
        val other = CommunitySeed.login(server, "commenter-" + System.nanoTime())
        // Posted through the API as that user, so the comment belongs to someone other than the
        // account the app logs in with next.
        CommunitySeed.call(server, other, "api/ai/image/display/comment", mapOf("display_img_id" to "$work", "content" to "Nice one"))
        runBlocking { UserRepository.loginByUuid() }

        val intent = Intent(app, WorkDetailActivity::class.java).putExtra("params_artwork_id", work)
        val activity = Robolectric.buildActivity(WorkDetailActivity::class.java, intent).setup().get()
        val list = activity.binding.imageList
        var row = -1
        waitFor("the comment's row") {
            // The index in the adapter data plus the header count gives the adapter position: with
            // one header, data index 2 is row 3, and a missing comment gives -1 + 1 = 0, which row
            // > 0 rejects.
            row = activity.mContentAdapter.data.indexOfFirst { it.comment?.content == "Nice one" } + activity.mContentAdapter.headerLayoutCount
            // RecyclerView has no view holder for a row it has not laid out, so the list is
            // scrolled to the row before findViewHolderForAdapterPosition is tried.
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
        // The button's label is checked first, so the click below is sure to be the report choice.
        assertEquals(app.getString(R.string.work_comment_menu_report), report.text.toString())
        report.performClick()
        // Matched by content, since the comment's id is not known here; reports is compared with
        // the Int 1, as in the work report above.
        waitFor("the report on the server") { server.comments().single { it["content"] == "Nice one" }["reports"] == 1 }
    }
}
