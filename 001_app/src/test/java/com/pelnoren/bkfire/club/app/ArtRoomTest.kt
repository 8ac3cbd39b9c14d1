package com.pelnoren.bkfire.club.app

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
import java.time.Duration
import java.util.concurrent.FutureTask

/** Issue 11: the Art room tab against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ArtRoomTest {
    private val app get() = ApplicationProvider.getApplicationContext<ClubApplication>()
    private lateinit var server: ClubServer

    @Before
    fun signedInGuest() {
        server = TestBackend.online(app)
        assertNotNull("guest login", offMain { UserRepository.loginByUuid() }?.data)
        assertNotNull(UserSession.token)
        AppConfig2.isFirstLoadArtRoom = false // the newbie guide was done before
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    private fun <T> offMain(block: suspend () -> T): T {
        val task = FutureTask { runBlocking { block() } }
        Thread(task, "test-io").start()
        while (!task.isDone) idle()
        return task.get()
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            idle()
        }
    }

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
        assertNotNull(offMain { AIRepository.getApi().claimSignReward() }.data)
    }

    /** The Art room tab, its config loaded from the server. */
    private fun openArtRoom(): ArtRoomFragment {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme) // the app's theme, as its own activities have
        val host = controller.setup().get()
        val fragment = ArtRoomFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil("the art config") {
            val s = fragment.viewModel.stateFlow.value
            s.artStyleState.selectedImageStyleModel != null && s.artRoomBatchProductionState.selectedBatchProduction != null &&
                s.artRoomRatioState.selectedImageRatio != null && s.artRoomCharacterState.selectedLora != null
        }
        return fragment
    }

    private fun typePromptAndGenerate(fragment: ArtRoomFragment, prompt: String) {
        fragment.binding.titleInput.setText(prompt)
        waitUntil("the prompt in the state") { (fragment.viewModel.stateFlow.value.prompt ?: "") == prompt }
        fragment.binding.cardContainer.performClick()
    }

    private fun artTransactions() = server.transactions()
        .filter { it["type"] == "Art generation" && (it["user_id"] as Number).toLong() == UserSession.userId }

    @Test
    fun generateFromPromptChargesStoresAndOpensTheCreatingScreen() {
        claimCheckInCoins()
        val fragment = openArtRoom()
        typePromptAndGenerate(fragment, "a red fox in the snow")
        val creating = nextStarted(ArtworkCreatingActivity::class.java)
        val id = creating.getLongExtra("artwork_id", 0L)
        assertTrue(id > 0)
        assertEquals(1, artTransactions().size)
        val stored = offMain { ServiceLocator.getInstance().artworkInfoDao().findById(id) }
        assertEquals("a red fox in the snow", stored?.prompt)
    }

    @Test
    fun emptyPromptIsRefusedBeforeTheServer() {
        claimCheckInCoins()
        val fragment = openArtRoom()
        fragment.binding.cardContainer.performClick()
        waitUntil("the empty prompt toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.art_prompt_empty) }
        assertTrue(artTransactions().isEmpty())
    }

    @Test
    fun refusedPromptShowsTheServersMessage() {
        claimCheckInCoins()
        val fragment = openArtRoom()
        typePromptAndGenerate(fragment, "a nude statue")
        waitUntil("the server's 406 message") { ShadowToast.getTextOfLatestToast() == "Your prompt contains content that is not allowed" }
        assertTrue(artTransactions().isEmpty())
    }

    @Test
    fun outOfCoinsOpensTheBranchShop() {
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
        Robolectric.buildActivity(ArtworkCreatingActivity::class.java, creating).setup()
        var service: Intent? = null
        waitUntil("the result service to start") {
            service = shadowOf(app).nextStartedService
            service?.component?.className == ArtResultService::class.java.name
        }
        Robolectric.buildService(ArtResultService::class.java, service).create().startCommand(0, 1)
        val result = nextStarted(ArtworkResultDetailsActivity::class.java)
        assertEquals(id, result.getLongExtra("params_artwork_1", 0L))
        val stored = offMain { ServiceLocator.getInstance().artworkInfoDao().findById(id) }
        assertEquals(2, stored?.status)
    }

    @Test
    fun promptTagPickerWritesTheChosenTagsIntoThePrompt() {
        val fragment = openArtRoom()
        (fragment.binding as ArtRoomBindingImpl).mTvClearPrompt.performClick()
        var dialog: PromptTagDialog? = null
        waitUntil("the tag picker with the server's tags") {
            dialog = fragment.childFragmentManager.findFragmentByTag("PromptTagDialog") as PromptTagDialog?
            dialog?.viewModel?.stateFlow?.value?.tagsModel?.isNotEmpty() == true
        }
        val tags = dialog!!.binding as TagInputBinding
        tags.mboundView7.performClick() // random tags
        waitUntil("random tags") { dialog!!.viewModel.stateFlow.value.selectedTags.isNotEmpty() }
        val chosen = dialog!!.viewModel.stateFlow.value.selectedTags
        tags.actionButton.performClick() // confirm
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
        assertTrue(styles.size > 1)
        val last = styles.last()
        StyleSelectedHandler(fragment).invoke(last) // the pin icon of the item
        waitUntil("the pinned style on top") {
            fragment.viewModel.stateFlow.value.artStyleState.styleModelList.first().styleId == last.styleId
        }
        assertTrue(fragment.viewModel.stateFlow.value.artStyleState.styleModelList.first().pinned)
        assertNotNull(offMain { ServiceLocator.getDatabase().getImageStylePinnedDao().findByStyleAndType(last.styleId) })
    }

    @Test
    fun ratingAResultSendsTheGrade() {
        claimCheckInCoins()
        val fragment = openArtRoom()
        typePromptAndGenerate(fragment, "a quiet harbour")
        val id = nextStarted(ArtworkCreatingActivity::class.java).getLongExtra("artwork_id", 0L)
        Robolectric.buildService(ArtResultService::class.java,
            Intent(app, ArtResultService::class.java).putExtra("artwork_id", id)).create().startCommand(0, 1)
        waitUntil("the finished artwork") { offMain { ServiceLocator.getInstance().artworkInfoDao().findById(id) }?.status == 2 }
        ArtworkResultDetailsActivity.Launcher.start(fragment.requireActivity(), id)
        val details = Robolectric.buildActivity(ArtworkResultDetailsActivity::class.java,
            nextStarted(ArtworkResultDetailsActivity::class.java)).setup().get()
        waitUntil("the picture to grade") { details.viewModel.stateFlow.value.imgGradeEnable }
        details.binding.shareButton.performClick() // thumbs up
        waitUntil("the grade on the server") {
            offMain { AIRepository.fetchArtworkById(id, "history") }?.data?.result?.firstOrNull()?.grade == 1
        }
    }

    @Test
    fun tryAgainOnAResultStoresTheNewJob() {
        claimCheckInCoins()
        val fragment = openArtRoom()
        typePromptAndGenerate(fragment, "a windmill at dusk")
        val id = nextStarted(ArtworkCreatingActivity::class.java).getLongExtra("artwork_id", 0L)
        Robolectric.buildService(ArtResultService::class.java,
            Intent(app, ArtResultService::class.java).putExtra("artwork_id", id)).create().startCommand(0, 1)
        waitUntil("the finished artwork") { offMain { ServiceLocator.getInstance().artworkInfoDao().findById(id) }?.status == 2 }
        // as the creating screen opens the result: a new result, its first try again free
        ArtworkResultDetailsActivity.Launcher.start(fragment.requireActivity(), id, false, true, "new")
        val details = Robolectric.buildActivity(ArtworkResultDetailsActivity::class.java,
            nextStarted(ArtworkResultDetailsActivity::class.java)).setup().get()
        waitUntil("the result") { details.viewModel.stateFlow.value.artworkInfo != null }
        details.binding.footer.performClick() // try again
        val again = nextStarted(ArtworkCreatingActivity::class.java).getLongExtra("artwork_id", 0L)
        assertTrue(again != id)
        assertEquals("a windmill at dusk", offMain { ServiceLocator.getInstance().artworkInfoDao().findById(again) }?.prompt)
    }

    @Test
    fun cfgScaleDialogOpensOnTheScaleTheUserSet() {
        val fragment = openArtRoom()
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
        first.onScaleChanged!!(9f) // what the slider reports when the user drags it to 9
        waitUntil("the scale in the state") { fragment.viewModel.stateFlow.value.artRoomAdvancedConfigState.cfgScale == 9f }
        first.dismissNow()
        Thread.sleep(1100) // the row takes one tap a second
        assertEquals(9f, openDialog().binding.slider.value)
    }
}
