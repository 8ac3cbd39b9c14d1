/*
 * Drives the Art room fragment for a signed-in guest against the replacement server: generating
 * pictures, coin charges, styles, tags, sampler settings and grading results. Before each test the
 * server comes online, a guest logs in off the main thread, and the first-load flag is cleared.
 * idle, offMain and waitUntil run the main looper in 50 ms steps while network and database work
 * runs on other threads. State flows and views are polled until a condition holds or 15 s pass.
 * finishedArtwork runs a job through ArtResultService until the stored artwork has status 2.
 */
package com.pelnoren.bkfire.club.app

import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.view.children
import app.ui.dialog.ArtStyleDialog
import app.ui.dialog.SamplerModelSelectorDialog
import android.os.SystemClock
import android.view.MotionEvent
import app.ui.dialog.SamplerStepsDialog
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.db.migration.ServiceLocator
import app.network.repository.AIRepository
import app.network.repository.UserRepository
import app.storage.AppConfig2
import app.storage.UserSession
import app.databinding.ArtRoomBindingImpl
import app.databinding.TagInputBinding
import app.ui.dialog.CfgScaleDialog
import app.ui.dialog.PromptTagDialog
import app.ui.fragment.ArtRoomFragment
import app.ui.fragment.StyleSelectedHandler
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.service.ArtResultService
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkCreatingActivity
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity
import com.pelnoren.bkfire.club.app.ui.activity.BranchShopActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.ClubServer
import java.lang.management.ManagementFactory
import java.time.Duration
import java.util.concurrent.FutureTask

/** The Art room tab against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ArtRoomTest {
    private val app get() = ApplicationProvider.getApplicationContext<ClubApplication>()
    /**
     * Set before each test in signedInGuest; artTransactions and the held-lock test read the
     * server's records and internals through it.
     */
    private lateinit var server: ClubServer

    @Before
    fun signedInGuest() {
        server = TestBackend.online(app)
        assertNotNull("guest login", offMain { UserRepository.loginByUuid() }?.data)
        assertNotNull(UserSession.token)
        AppConfig2.isFirstLoadArtRoom = false // the newbie guide was done before
    }

    /**
     * Moves the main looper's clock on by 50 ms, running whatever falls due, then sleeps 10 ms so
     * other threads can post their results.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    /**
     * Runs the suspending block inside runBlocking on a new thread while this thread keeps idling
     * the main looper, so main-thread work the block waits on can still run; task.get rethrows a
     * failure of the block wrapped in an ExecutionException.
     */
    private fun <T> offMain(block: suspend () -> T): T {
        val task = FutureTask { runBlocking { block() } }
        Thread(task, "test-io").start()
        while (!task.isDone) idle()
        return task.get()
    }

    /**
     * done is checked before the deadline, so a condition that already holds passes without any
     * wait; the limit here is 15 s.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            idle()
        }
    }

    /**
     * nextStartedActivity removes each intent it returns, so intents for other activities are
     * dropped while polling; found keeps the match once seen, and the wait ends on it.
     */
    private fun nextStarted(type: Class<*>): Intent {
        var found: Intent? = null
        waitUntil("${type.simpleName} to start") {
            val next = shadowOf(app).nextStartedActivity
            if (next?.component?.className == type.name) found = next
            found != null
        }
        return found!!
    }

    /** Five coins from the daily check-in: enough for one picture in a free ratio. */
    private fun claimCheckInCoins() {
        // Calls the API directly off the main thread; a null data fails the test here instead of
        // at a later step.
        assertNotNull(offMain { AIRepository.getApi().claimSignReward() }.data)
    }

    /** The Art room tab, its config loaded from the server. */
    private fun openArtRoom(): ArtRoomFragment {
        // get() before setup gives the activity before onCreate, so the theme is applied before
        // any view is inflated.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme) // the app's theme, as its own activities have
        val host = controller.setup().get()
        val fragment = ArtRoomFragment()
        // commitNow attaches the fragment at once, so its view model can be polled straight away.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The tests that generate rely on all four selections being made: style, pictures per job,
        // ratio and lora.
        waitUntil("the art config") {
            val s = fragment.viewModel.stateFlow.value
            s.artStyleState.selectedImageStyleModel != null && s.artRoomBatchProductionState.selectedBatchProduction != null &&
                s.artRoomRatioState.selectedImageRatio != null && s.artRoomCharacterState.selectedLora != null
        }
        return fragment
    }

    /**
     * The click on the card starts generation; waiting first until the typed text reaches the
     * state makes sure the click works on that prompt.
     */
    private fun typePromptAndGenerate(fragment: ArtRoomFragment, prompt: String) {
        fragment.binding.titleInput.setText(prompt)
        // A null prompt counts as empty, so the wait holds only once the state matches the typed
        // text exactly.
        waitUntil("the prompt in the state") { (fragment.viewModel.stateFlow.value.prompt ?: "") == prompt }
        fragment.binding.cardContainer.performClick()
    }

    /**
     * Counts only Art generation charges of the signed-in user, so other ledger entries and other
     * users' charges are ignored.
     */
    private fun artTransactions() = server.transactions()
        .filter { it["type"] == "Art generation" && (it["user_id"] as Number).toLong() == UserSession.userId }

    /** Generates [prompt] and runs the result service until the stored artwork is finished. */
    private fun finishedArtwork(fragment: ArtRoomFragment, prompt: String): Long {
        typePromptAndGenerate(fragment, prompt)
        // A result of 0 means the intent had no artwork id extra.
        val id = nextStarted(ArtworkCreatingActivity::class.java).getLongExtra("artwork_id", 0L)
        // Robolectric records started services without running them, so the service is built and
        // started here by hand, with flags 0 and start id 1.
        Robolectric.buildService(ArtResultService::class.java,
            Intent(app, ArtResultService::class.java).putExtra("artwork_id", id)).create().startCommand(0, 1)
        // Each poll reads the database on another thread; status 2 is the finished state these
        // tests wait for.
        waitUntil("the finished artwork") { offMain { ServiceLocator.getInstance().artworkInfoDao().findById(id) }?.status == 2 }
        return id
    }

    @Test
    fun generateFromPromptChargesStoresAndOpensTheCreatingScreen() {
        claimCheckInCoins()
        val fragment = openArtRoom()
        typePromptAndGenerate(fragment, "a red fox in the snow")
        val creating = nextStarted(ArtworkCreatingActivity::class.java)
        val id = creating.getLongExtra("artwork_id", 0L)
        // A stored artwork has a positive id; exactly one charge must follow the one generation.
        assertTrue(id > 0)
        assertEquals(1, artTransactions().size)
        val stored = offMain { ServiceLocator.getInstance().artworkInfoDao().findById(id) }
        assertEquals("a red fox in the snow", stored?.prompt)
    }

    @Test
    fun emptyPromptIsRefusedBeforeTheServer() {
        claimCheckInCoins()
        val fragment = openArtRoom()
        // Nothing was typed, so the click goes out with an empty prompt.
        fragment.binding.cardContainer.performClick()
        waitUntil("the empty prompt toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.art_prompt_empty) }
        assertTrue(artTransactions().isEmpty())
    }

    @Test
    fun refusedPromptShowsTheServersMessage() {
        claimCheckInCoins()
        val fragment = openArtRoom()
        // The server refuses this prompt, and no charge may be recorded for it.
        typePromptAndGenerate(fragment, "a nude statue")
        waitUntil("the server's 406 message") { ShadowToast.getTextOfLatestToast() == "Your prompt contains content that is not allowed" }
        assertTrue(artTransactions().isEmpty())
    }

    @Test
    fun outOfCoinsOpensTheBranchShop() {
        // No check-in reward is claimed first, so the account holds no coins when it generates.
        val fragment = openArtRoom() // a new guest has no coins
        typePromptAndGenerate(fragment, "a lighthouse at night")
        val shop = nextStarted(BranchShopActivity::class.java)
        assertNotNull(shop)
        assertTrue(artTransactions().isEmpty())
    }

    @Test
    fun creatingScreenFollowsTheJobToTheResult() {
        claimCheckInCoins()
        val fragment = openArtRoom()
        typePromptAndGenerate(fragment, "a castle on a hill")
        val creating = nextStarted(ArtworkCreatingActivity::class.java)
        val id = creating.getLongExtra("artwork_id", 0L)
        // Starts the creating screen with the intent the fragment sent, so it gets the same
        // artwork id.
        Robolectric.buildActivity(ArtworkCreatingActivity::class.java, creating).setup()
        var service: Intent? = null
        waitUntil("the result service to start") {
            // nextStartedService removes each intent it returns, like the activity check in
            // nextStarted.
            service = shadowOf(app).nextStartedService
            service?.component?.className == ArtResultService::class.java.name
        }
        Robolectric.buildService(ArtResultService::class.java, service).create().startCommand(0, 1)
        val result = nextStarted(ArtworkResultDetailsActivity::class.java)
        // The result screen receives the artwork under the params_artwork_1 extra.
        assertEquals(id, result.getLongExtra("params_artwork_1", 0L))
        val stored = offMain { ServiceLocator.getInstance().artworkInfoDao().findById(id) }
        assertEquals(2, stored?.status)
    }

    @Test
    fun promptTagPickerWritesTheChosenTagsIntoThePrompt() {
        // Opens the tag picker, found below by its fragment tag PromptTagDialog.
        val fragment = openArtRoom()
        (fragment.binding as ArtRoomBindingImpl).mTvClearPrompt.performClick()
        var dialog: PromptTagDialog? = null
        // Waits for the dialog and for a non-empty tag model, since random tags can only come from
        // tags the server sent.
        waitUntil("the tag picker with the server's tags") {
            dialog = fragment.childFragmentManager.findFragmentByTag("PromptTagDialog") as PromptTagDialog?
            dialog?.viewModel?.stateFlow?.value?.tagsModel?.isNotEmpty() == true
        }
        val tags = dialog!!.binding as TagInputBinding
        tags.mboundView7.performClick() // random tags
        waitUntil("random tags") { dialog!!.viewModel.stateFlow.value.selectedTags.isNotEmpty() }
        // Kept before confirming, so it can be compared with the prompt afterwards.
        val chosen = dialog!!.viewModel.stateFlow.value.selectedTags
        tags.actionButton.performClick() // confirm
        // Only checks that each tag is in the prompt, so other text may surround them; the next
        // wait checks that the input shows the same string as the state.
        waitUntil("the tags in the prompt") {
            val prompt = fragment.viewModel.stateFlow.value.prompt ?: ""
            chosen.all { prompt.contains(it) }
        }
        waitUntil("the prompt shown in the input") {
            fragment.binding.titleInput.text.toString() == fragment.viewModel.stateFlow.value.prompt
        }
    }

    @Test
    fun aPinnedStyleComesFirst() {
        val fragment = openArtRoom()
        val styles = fragment.viewModel.stateFlow.value.artStyleState.styleModelList
        // At least two styles are needed so that the last one is not already first before the pin.
        assertTrue(styles.size > 1)
        val last = styles.last()
        // Calls the pin handler directly instead of tapping the icon in the list.
        StyleSelectedHandler(fragment).invoke(last) // the pin icon of the item
        waitUntil("the pinned style on top") {
            fragment.viewModel.stateFlow.value.artStyleState.styleModelList.first().styleId == last.styleId
        }
        assertTrue(fragment.viewModel.stateFlow.value.artStyleState.styleModelList.first().pinned)
        // The pin must also be stored in the database, not only applied to the list in the state.
        assertNotNull(offMain { ServiceLocator.getDatabase().getImageStylePinnedDao().findByStyleAndType(last.styleId) })
    }

    @Test
    fun ratingAResultSendsTheGrade() {
        claimCheckInCoins()
        val fragment = openArtRoom()
        val id = finishedArtwork(fragment, "a quiet harbour")
        ArtworkResultDetailsActivity.Launcher.start(fragment.requireActivity(), id)
        val details = Robolectric.buildActivity(ArtworkResultDetailsActivity::class.java,
            nextStarted(ArtworkResultDetailsActivity::class.java)).setup().get()
        // The thumbs-up tap is made only once grading is enabled in the state.
        waitUntil("the picture to grade") { details.viewModel.stateFlow.value.imgGradeEnable }
        details.binding.shareButton.performClick() // thumbs up
        waitUntil("the grade on the server") {
            // A grade of 1 is what the thumbs up must record for the first image of the artwork.
            offMain { AIRepository.fetchArtworkById(id, "history") }?.data?.result?.firstOrNull()?.grade == 1
        }
    }

    @Test
    fun anotherPictureChosenWhileTheGradeIsSentKeepsItsOwnEntry() {
        claimCheckInCoins()
        assertNotNull(offMain { AIRepository.getApi().rewardAdCoin(emptyMap()) }.data) // 10 coins: two pictures
        val fragment = openArtRoom()
        (fragment.binding as ArtRoomBindingImpl).mIvCoinIcon.performClick() // two pictures a job
        waitUntil("two pictures a job") { fragment.viewModel.stateFlow.value.artRoomBatchProductionState.selectedBatchProduction?.count == 2 }
        val id = finishedArtwork(fragment, "two lanterns")
        ArtworkResultDetailsActivity.Launcher.start(fragment.requireActivity(), id)
        val details = Robolectric.buildActivity(ArtworkResultDetailsActivity::class.java,
            nextStarted(ArtworkResultDetailsActivity::class.java)).setup().get()
        waitUntil("two pictures to grade") {
            details.viewModel.stateFlow.value.imgGradeEnable && details.viewModel.stateFlow.value.imgListUiState.imgModels.size == 2 &&
                details.binding.list.findViewHolderForAdapterPosition(1) != null
        }
        // The image ids in list order; graded is the image selected when the thumbs up is tapped.
        val ids = details.viewModel.stateFlow.value.imgListUiState.imgModels.map { it.serviceImageInfo.id }
        val graded = details.viewModel.stateFlow.value.imgListUiState.selectedModel!!.serviceImageInfo.id
        // The server is held busy until the other thumbnail is chosen, so the grade is still on its way then.
        val backend = ClubServer::class.java.getDeclaredField("backend").apply { isAccessible = true }.get(server)
        val lock = backend.javaClass.getDeclaredField("lock").apply { isAccessible = true }.get(backend)
        val threads = ManagementFactory.getThreadMXBean()
        // The thumbs up is tapped and the test waits until some thread is blocked on this lock, so
        // the grade is in flight. Then the other thumbnail is tapped. With two images, 1 - index
        // picks the other row: graded at 0 taps row 1, graded at 1 taps row 0.
        synchronized(lock) {
            details.binding.shareButton.performClick() // thumbs up
            waitUntil("the grade to reach the server") {
                // A blocked thread is recognised by the identity hash of the lock it waits on;
                // null entries for threads that have ended are skipped.
                threads.getThreadInfo(threads.allThreadIds).any { it?.lockInfo?.identityHashCode == System.identityHashCode(lock) }
            }
            details.binding.list.findViewHolderForAdapterPosition(1 - ids.indexOf(graded))!!.itemView.performClick()
            // Lets the thumbnail tap update the state while the grade request is still held.
            repeat(5) { idle() }
        }
        waitUntil("the grade on the server") {
            offMain { AIRepository.fetchArtworkById(id, "history") }?.data?.result?.firstOrNull { it.id == graded }?.grade == 1
        }
        repeat(10) { idle() }
        val list = details.viewModel.stateFlow.value.imgListUiState
        // After the grade's response, the order of the images is unchanged and the thumbnail
        // chosen during the request stays selected.
        assertEquals(ids, list.imgModels.map { it.serviceImageInfo.id })
        assertEquals(ids.first { it != graded }, list.selectedModel!!.serviceImageInfo.id)
    }

    @Test
    fun theStepsSliderSetsTheSamplerSteps() {
        val fragment = openArtRoom()
        fragment.binding.toolLayout.performClick() // sampler steps
        var dialog: SamplerStepsDialog? = null
        waitUntil("the steps dialog") {
            dialog = fragment.childFragmentManager.findFragmentByTag("SamplerStepsDialog") as SamplerStepsDialog?
            dialog?.view?.isLaidOut == true
        }
        val slider = dialog!!.binding.slider
        // The centre of the slider, in the slider's own coordinates.
        val x = slider.width / 2f
        val y = slider.height / 2f
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, form a tap in the middle of the slider.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // The middle of 1..60 lies near 30; the range 29..32 leaves room for rounding to the
        // slider's steps.
        waitUntil("steps from the middle of 1..60") { fragment.viewModel.stateFlow.value.artRoomAdvancedConfigState.samplerSteps in 29..32 }
    }

    @Test
    fun aSamplerModelPickedInTheListIsUsed() {
        val fragment = openArtRoom()
        // Read before the dialog opens; the last model is the one tapped, so the pick differs from
        // a default in first place.
        val models = fragment.viewModel.stateFlow.value.artSamplerModelList
        fragment.binding.emptyLayout.performClick() // sampler model
        var dialog: SamplerModelSelectorDialog? = null
        waitUntil("the model list") {
            dialog = fragment.childFragmentManager.findFragmentByTag("SamplerModelSelectorDialog") as SamplerModelSelectorDialog?
            dialog?.view != null && dialog!!.binding.recyclerView.findViewHolderForAdapterPosition(models.size - 1) != null
        }
        dialog!!.binding.recyclerView.findViewHolderForAdapterPosition(models.size - 1)!!.itemView.performClick()
        waitUntil("the picked model") { fragment.viewModel.stateFlow.value.artRoomAdvancedConfigState.samplerModel == models.last() }
    }

    @Test
    fun aStylePickedInTheGalleryIsSelected() {
        val fragment = openArtRoom()
        val styles = fragment.viewModel.stateFlow.value.artStyleState.styleModelList
        (fragment.binding as ArtRoomBindingImpl).mTvRandomPrompt.performClick() // all styles
        var dialog: ArtStyleDialog? = null
        waitUntil("the style gallery") {
            dialog = fragment.childFragmentManager.findFragmentByTag("ArtStyleDialog") as ArtStyleDialog?
            dialog?.view != null && dialog!!.binding.styleList.findViewHolderForAdapterPosition(styles.size - 1) != null
        }
        // Taps the last style, which is compared by id with the last entry in the state's list.
        dialog!!.binding.styleList.findViewHolderForAdapterPosition(styles.size - 1)!!.itemView.performClick()
        waitUntil("the picked style") {
            fragment.viewModel.stateFlow.value.artStyleState.selectedImageStyleModel?.styleId == styles.last().styleId
        }
    }

    @Test
    fun anotherCategoryInTheTagPickerShowsItsTags() {
        val fragment = openArtRoom()
        (fragment.binding as ArtRoomBindingImpl).mTvClearPrompt.performClick() // the tag picker
        var dialog: PromptTagDialog? = null
        waitUntil("the categories") {
            dialog = fragment.childFragmentManager.findFragmentByTag("PromptTagDialog") as PromptTagDialog?
            dialog?.view != null && dialog!!.binding.listTwo.findViewHolderForAdapterPosition(1) != null
        }
        val picker = dialog!!
        // Taps the second row of the category list; the tags of that category then appear in the
        // first row of the other list.
        picker.binding.listTwo.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil("the second category's tags") {
            val state = picker.viewModel.stateFlow.value
            // Counts the children of cl_tags, leaving out the Flow helper, which is a child view
            // but not a tag. The count must equal the number of flow models in the selected
            // category's first second-level group.
            val shown = picker.binding.listOne.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<ViewGroup>(R.id.cl_tags)?.children?.count { it !is Flow }
            state.selectedPosition == 1 && shown == state.selectedModel!!.secondClassifyModels[0].flowModels.size
        }
    }

    @Test
    fun aTagTappedInThePickerIsChosen() {
        val fragment = openArtRoom()
        (fragment.binding as ArtRoomBindingImpl).mTvClearPrompt.performClick() // the tag picker
        var dialog: PromptTagDialog? = null
        var tag: android.view.View? = null
        waitUntil("the first category's tags") {
            dialog = fragment.childFragmentManager.findFragmentByTag("PromptTagDialog") as PromptTagDialog?
            tag = dialog?.view?.let { dialog!!.binding.listOne.findViewHolderForAdapterPosition(0) }?.itemView
                ?.findViewById<ViewGroup>(R.id.cl_tags)?.children?.firstOrNull { it !is Flow }
            tag != null
        }
        tag!!.performClick()
        // Read after the tap; the first tag of the selected category's first group is the one that
        // was tapped.
        val model = dialog!!.viewModel.stateFlow.value.selectedModel!!.secondClassifyModels[0].flowModels[0]
        // The chosen tags must be exactly that one tag, with nothing else added.
        waitUntil("the tapped tag chosen") { dialog!!.viewModel.stateFlow.value.selectedTags == listOf(model.tag) }
    }

    @Test
    fun tryAgainOnAResultStoresTheNewJob() {
        claimCheckInCoins()
        val fragment = openArtRoom()
        val id = finishedArtwork(fragment, "a windmill at dusk")
        // as the creating screen opens the result: a new result, its first try again free
        ArtworkResultDetailsActivity.Launcher.start(fragment.requireActivity(), id, false, true, "new")
        val details = Robolectric.buildActivity(ArtworkResultDetailsActivity::class.java,
            nextStarted(ArtworkResultDetailsActivity::class.java)).setup().get()
        // The result's artwork must be loaded before the try-again tap.
        waitUntil("the result") { details.viewModel.stateFlow.value.artworkInfo != null }
        details.binding.footer.performClick() // try again
        val again = nextStarted(ArtworkCreatingActivity::class.java).getLongExtra("artwork_id", 0L)
        // The retry stores a new artwork row with a new id, carrying the same prompt.
        assertTrue(again != id)
        assertEquals("a windmill at dusk", offMain { ServiceLocator.getInstance().artworkInfoDao().findById(again) }?.prompt)
    }

    @Test
    fun cfgScaleDialogOpensOnTheScaleTheUserSet() {
        val fragment = openArtRoom()
        // Taps the header row and waits for a resumed CfgScaleDialog, so a dismissed dialog still
        // held by the fragment manager is not returned.
        fun openDialog(): CfgScaleDialog {
            fragment.binding.headerLayout.performClick()
            var dialog: CfgScaleDialog? = null
            waitUntil("the cfg scale dialog") {
                dialog = fragment.childFragmentManager.fragments.filterIsInstance<CfgScaleDialog>().firstOrNull { it.isResumed }
                dialog != null
            }
            return dialog!!
        }
        val first = openDialog()
        // Calls the dialog's callback directly with 9 instead of dragging the slider.
        first.onScaleChanged!!(9f) // what the slider reports when the user drags it to 9
        waitUntil("the scale in the state") { fragment.viewModel.stateFlow.value.artRoomAdvancedConfigState.cfgScale == 9f }
        // dismissNow removes the dialog at once, so the next open creates a fresh one.
        first.dismissNow()
        Thread.sleep(1100) // the row takes one tap a second
        // The new dialog's slider must start from the scale held in the state, not from a default.
        assertEquals(9f, openDialog().binding.slider.value)
    }
}
