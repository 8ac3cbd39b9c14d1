/*
 * Exercises the Magic room screens under Robolectric against the replacement server, checking what
 * the screens start and what the server stored. Each test begins with a guest login from the
 * @Before step. The helpers earn coins through the server's ad endpoint and drive the restyle
 * screen through photo choice, crop result and generate. They also read the server's magic history
 * directly over OkHttp with the session token. resultScreen chains the whole path from restyle
 * through the creating screen and MagicResultService to the result screen; the result, publish and
 * video tests build on it, and the chooser tests on chooserTile.
 */
package com.pelnoren.bkfire.club.app

import com.pelnoren.bkfire.club.app.service.MagicResultService
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.network.repository.UserRepository
import app.storage.UserSession
import app.ui.dialog.ChooseImageDialog
import com.pelnoren.bkfire.club.app.model.MagicRetouchParams
import com.pelnoren.bkfire.club.app.ui.activity.BranchShopActivity
import com.pelnoren.bkfire.club.app.ui.activity.CropImageActivity
import com.pelnoren.bkfire.club.app.ui.activity.MagicCreatingActivity
import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchCreateImageActivity
import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchDrawImageActivity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.ui.dialog.MagicVideoDialog
import app.ui.dialog.MagicWorkPublishDialog
import android.provider.MediaStore
import org.robolectric.shadows.ShadowToast
import app.ui.model.CompareMode
import com.pelnoren.bkfire.club.R
import androidx.core.content.IntentCompat
import app.databinding.MagicRetouchDrawBinding
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import com.pelnoren.bkfire.club.app.ui.activity.MagicStyleChangeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import stubs.server.ClubServer
import java.io.File

/**
 * The Magic room against the replacement server: restyle a photo (img_type 1), retouch it with a
 * mask (img_type 2), and the shop when the server answers 202 (not enough coins). Guest login is the app's own.
 */
@RunWith(RobolectricTestRunner::class)
class MagicRoomTest {
    /**
     * Read through a getter, so the application context is fetched on every use.
     */
    private val app get() = ApplicationProvider.getApplicationContext<ClubApplication>()
    /**
     * Set by logIn before each test; its baseUrl is where call sends requests.
     */
    private lateinit var server: ClubServer
    /**
     * A separate client instance, used by call to read and change server state as the logged-in
     * user.
     */
    private val http = OkHttpClient()

    @Before
    fun logIn() {
        server = TestBackend.online(app)
        // The assertion fails early when no token came back, since every later call needs one.
        runBlocking(Dispatchers.IO) { UserRepository.loginByUuid() }
        assertNotNull("guest login", UserSession.token)
    }

    /** The user's own call to the server, as the app makes it (off the main thread). */
    private fun call(path: String, post: Boolean = false): JSONObject = runBlocking(Dispatchers.IO) {
        // Each request carries the session's token as a bearer header, so the server answers for
        // the same user the app logged in.
        val b = Request.Builder().url(server.baseUrl + path).header("Authorization", "Bearer ${UserSession.token}")
        // A POST goes out with an empty body; otherwise the builder keeps its default GET.
        if (post) b.post(ByteArray(0).toRequestBody())
        // The whole body is parsed as one JSON object; a response without a body fails the test on
        // the null check.
        http.newCall(b.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    /** Two rewarded videos: 10 coins, enough for one magic (6). */
    private fun earnCoins() = repeat(2) { assertEquals(200, call("api/ad/coin", post = true).getInt("code")) }

    /** The user's magic jobs as the server keeps them, newest first. */
    private fun magicJobs(): List<JSONObject> {
        // Only the first page of the history is read, enough for the tests that look at the newest
        // job.
        val list = call("api/ai/mirror/history?page=1").getJSONObject("data").getJSONArray("list")
        return (0 until list.length()).map { list.getJSONObject(it) }
    }

    /**
     * Writes a 64 by 64 PNG with the given name under the app's files directory, overwriting any
     * earlier file of that name.
     */
    private fun photo(name: String): File = File(app.filesDir, name).also { f ->
        f.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // If the encoder wrote nothing, a few fixed bytes go in instead, so the file is never
        // empty for the length checks.
        if (f.length() == 0L) f.writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()))
    }

    /** Skips what was started before and returns the next started screen of [type], if any. */
    private fun started(type: Class<*>): Intent? {
        // Discards every start of another type while searching; the queue is consumed, so a later
        // search cannot find what an earlier one skipped.
        while (true) {
            // Null once the queue is empty, even if a matching start may still come; callers poll
            // again.
            val next = shadowOf(app).nextStartedActivity ?: return null
            if (next.component?.className == type.name) return next
        }
    }

    /** The restyle screen: a photo picked, cropped at [ratio] (the crop screen's answer), the first style, generate. */
    private fun restyle(ratio: String = "1:1"): MagicStyleChangeActivity {
        // Waits for the style config before a photo is chosen, since the last step generates with
        // the first style.
        val activity = Robolectric.buildActivity(MagicStyleChangeActivity::class.java).setup().get()
        val fragment = activity.mMagicStyleChangeFragment
        assertTrue("config loaded", settle { fragment.viewModel.stateFlow.value.styleState.styles.isNotEmpty() })
        val file = photo("restyle.png")
        val uri = Uri.fromFile(file)
        // Calling onImageChosen directly takes the chooser's place and starts the crop screen for
        // a result.
        fragment.onImageChosen(uri)
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, crop.intent.component?.className)
        // Answers as the crop screen would: OK with the source uri, the cropped file's path and
        // the ratio.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
            Intent().putExtra("params_uri", uri).putExtra("params_result", file.path).putExtra("params_scale", ratio))
        // The crop counts as kept once the view model's selected image state holds the file's
        // path.
        assertTrue("crop kept", settle { fragment.viewModel.stateFlow.value.selectImageState.cropImagePath == file.path })
        // The tap that generates; the screen is returned so the caller can follow what it starts.
        fragment.binding.cardView.performClick()
        return activity
    }

    @Test
    fun restyleSendsThePhotoWithImgType1AndOpensTheCreatingScreen() {
        // Without these coins the server answers 202, as in the next test.
        earnCoins()
        restyle()
        var creating: Intent? = null
        // The creating = creating ?: started(...) form keeps the first match, because started
        // consumes the queue and a later poll would return null.
        assertTrue("creating screen", settle(20) { creating = creating ?: started(MagicCreatingActivity::class.java); creating != null })
        val job = magicJobs().first()
        assertEquals(1, job.getInt("img_type"))
        // Style id 1 is the style restyle picks.
        assertEquals(1L, job.getJSONObject("style").getLong("id"))
    }

    @Test
    fun withoutCoinsTheServerAnswers202AndTheShopOpens() {
        // No coins earned: the generate tap gets the 202 answer, so the shop opens instead of the
        // creating screen.
        restyle()
        var shop: Intent? = null
        assertTrue("coin shop", settle(20) { shop = shop ?: started(BranchShopActivity::class.java); shop != null })
        // A refused magic leaves no job in the server's history.
        assertTrue(magicJobs().isEmpty())
    }

    @Test
    fun retouchSendsTheImageAndTheMaskWithImgType2() {
        earnCoins()
        // Original, drawn and mask files all exist, as if the draw screen had finished.
        val params = MagicRetouchParams("1:1", "realistic", "6", photo("original.png").path,
            photo("drawn.png").path, photo("mask.png").path)
        val intent = Intent(app, MagicRetouchCreateImageActivity::class.java).putExtra("params_retouch", params)
        val activity = Robolectric.buildActivity(MagicRetouchCreateImageActivity::class.java, intent).setup().get()
        // Lets the screen take in its params before the prompt is typed.
        settle(1)
        activity.binding.inputEditText.setText("a red hat")
        settle(1)
        // Sends the retouch; img_type, prompt and mask are then read back from the server's newest
        // job.
        activity.binding.cardView.performClick()
        var creating: Intent? = null
        assertTrue("creating screen", settle(20) { creating = creating ?: started(MagicCreatingActivity::class.java); creating != null })
        val job = magicJobs().first()
        assertEquals(2, job.getInt("img_type"))
        assertEquals("a red hat", job.getString("prompt"))
        assertTrue("mask sent", !job.isNull("mask"))
    }

    private fun drawScreen(): MagicRetouchDrawImageActivity {
        // Only the original photo is set; the drawn image and mask are null, as before any stroke.
        val params = MagicRetouchParams("1:1", "realistic", "6", photo("original.png").path, null, null)
        val intent = Intent(app, MagicRetouchDrawImageActivity::class.java).putExtra("params_retouch", params)
        return Robolectric.buildActivity(MagicRetouchDrawImageActivity::class.java, intent).setup().get()
    }

    @Test
    fun retouchWithNoMaskDrawnIsRefused() {
        val activity = drawScreen()
        settle(2)
        val confirm = (activity.binding as MagicRetouchDrawBinding).confirmButton
        // With no stroke on the board, confirm starts out disabled.
        assertFalse(confirm.isEnabled)
        // A user's tap: a disabled button takes it without clicking.
        val t = SystemClock.uptimeMillis()
        confirm.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        confirm.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        settle(2)
        // started returns null when no create screen was started at all.
        assertNull(started(MagicRetouchCreateImageActivity::class.java))
    }

    @Test
    fun aStrokeOnThePhotoLetsTheMaskGoOnToTheCreateScreen() {
        val activity = drawScreen()
        val board = activity.binding.drawingBoard
        // Waits for the photo on the board and a laid-out width, so the touches land on the
        // picture.
        assertTrue("photo shown", settle { board.drawable != null && board.width > 0 })
        val t = SystemClock.uptimeMillis()
        // One stroke: down at (5, 5), a move to (20, 20) and up at (30, 30), 50 ms apart.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 20f, 20f, 0))
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 30f, 30f, 0))
        settle(1)
        val confirm = (activity.binding as MagicRetouchDrawBinding).confirmButton
        // The stroke alone enables confirm.
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        var create: Intent? = null
        assertTrue("create screen", settle { create = create ?: started(MagicRetouchCreateImageActivity::class.java); create != null })
        val sent = IntentCompat.getParcelableExtra(create!!, "params_retouch", MagicRetouchParams::class.java)!!
        // The params handed to the create screen point at written files for both the mask and the
        // drawn image.
        assertTrue(File(sent.drawImageMaskPath!!).length() > 0)
        assertTrue(File(sent.drawImagePath!!).length() > 0)
    }

    /** A restyle made and its result screen opened as the app opens it, with the original and the result loaded and the pager at rest on the highlighted thumbnail. */
    private fun resultScreen(ratio: String = "1:1"): MagicDetailsActivity {
        // Coins first, so the restyle is paid and the creating screen opens.
        earnCoins()
        restyle(ratio)
        var creating: Intent? = null
        assertTrue("creating screen", settle(20) { creating = creating ?: started(MagicCreatingActivity::class.java); creating != null })
        // The creating screen is built from the very intent the restyle started.
        Robolectric.buildActivity(MagicCreatingActivity::class.java, creating).setup()
        var service: Intent? = null
        // The creating screen's start of MagicResultService is read from the shadow application.
        assertTrue("result service", settle(20) { service = shadowOf(app).nextStartedService; service != null })
        // Robolectric records service starts without running them, so the service is created and
        // given one start command by hand.
        Robolectric.buildService(MagicResultService::class.java, service).create().startCommand(0, 1)
        var result: Intent? = null
        // The service in turn starts the result screen, which is then built from that intent.
        assertTrue("result screen", settle(30) { result = result ?: started(MagicDetailsActivity::class.java); result != null })
        val details = Robolectric.buildActivity(MagicDetailsActivity::class.java, result).setup().get()
        // Ready means two images with loadState 2, the second thumbnail bound, and the pager at
        // rest on the selected thumbnail's position.
        assertTrue("original and result loaded", settle {
            details.viewModel.stateFlow.value.resultUiState.imgModels.count { it.loadState == 2 } == 2 && details.binding.recyclerList.findViewHolderForAdapterPosition(1) != null &&
                !details.binding.pager.isFakeDragging && details.binding.pager.currentItem == details.mThumbImgListAdapter.selectedPosition
        })
        return details
    }

    @Test
    fun theResultScreenShowsThePictureWhoseThumbnailIsTapped() {
        val details = resultScreen()
        val thumbs = details.binding.recyclerList
        // With two thumbnails, 1 minus the selected position picks the other: selected 0 gives 1,
        // selected 1 gives 0.
        val other = 1 - details.viewModel.stateFlow.value.resultUiState.selectedPosition
        thumbs.findViewHolderForAdapterPosition(other)!!.itemView.performClick()
        assertTrue("the tapped picture shown", settle { details.binding.pager.currentItem == other })
    }

    @Test
    fun thePublishDialogsOriginalTabChoosesTheResultAlone() {
        val details = resultScreen()
        // The upload icon on the page now shown opens the publish dialog.
        details.mImgListAdapter.getViewByPosition(details.binding.pager.currentItem, R.id.iv_upload)!!.performClick()
        var dialog: MagicWorkPublishDialog? = null
        assertTrue("publish dialog", settle {
            // The dialog must be resumed and in Compare mode before its tab is tapped.
            dialog = details.supportFragmentManager.fragments.filterIsInstance<MagicWorkPublishDialog>().firstOrNull()
            dialog?.isResumed == true && dialog!!.viewModel.stateFlow.value.publishModel == CompareMode.Compare
        })
        // Tab 1 is the Original tab; tapping it switches the dialog's mode.
        val original = dialog!!.binding.tabs.getTabAt(1)!!
        assertEquals("Original", original.text.toString())
        original.view.performClick()
        assertTrue("original chosen", settle { dialog!!.viewModel.stateFlow.value.publishModel == CompareMode.Original })
        // In Original mode the second avatar is visible.
        assertEquals(View.VISIBLE, dialog!!.binding.secondAvatar.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theResultPagesVideoIsMadeSavedToTheGalleryAndShared() {
        // Media permission is granted up front for the gallery save below.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        // A 3:4 crop instead of the default 1:1.
        val details = resultScreen("3:4")
        // cl_video on the current page starts the video, shown in the dialog tagged
        // MagicVideoDialog.
        details.mImgListAdapter.getViewByPosition(details.binding.pager.currentItem, R.id.cl_video)!!.performClick()
        var dialog: MagicVideoDialog? = null
        // The latest toast goes into the failure message.
        assertTrue("video made (toast: ${ShadowToast.getTextOfLatestToast()})", settle(30) {
            dialog = details.supportFragmentManager.findFragmentByTag("MagicVideoDialog") as MagicVideoDialog?
            dialog?.viewModel?.uiState?.value?.videoUiState?.videoPlay == true
        })
        // The dialog's state holds the path of the video made, and the file must not be empty.
        val video = File(dialog!!.viewModel.uiState.value.videoUiState.videoPath!!)
        assertTrue(video.length() > 0)
        val menu = dialog!!.binding.recyclerView
        menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // Save
        // A successful save shows the success string as a toast.
        assertTrue("saved", settle { ShadowToast.getTextOfLatestToast() == app.getString(R.string.success) })
        // The last insert into the content resolver is the video's gallery entry, under
        // Movies/AIFun.
        val saved = shadowOf(app.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("Movies/AIFun", saved.contentValues.getAsString("relative_path"))
        // MediaStore's date_added is in seconds; milliseconds would date the video far in the future
        assertTrue("date_added in seconds", saved.contentValues.getAsLong("date_added") <= System.currentTimeMillis() / 1000)
        menu.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // More
        // More starts a chooser that wraps the share intent in its EXTRA_INTENT.
        val send = IntentCompat.getParcelableExtra(shadowOf(details).nextStartedActivity, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("video/mp4", send.type)
        val shared = IntentCompat.getParcelableExtra(send, Intent.EXTRA_STREAM, Uri::class.java)!!
        // The shared uri must open to exactly as many bytes as the video file holds.
        assertEquals(video.length(), app.contentResolver.openInputStream(shared)!!.use { it.readBytes() }.size.toLong())
    }

    /** The restyle screen's image chooser, opened from the photo slot, and its tile of [type] (-2 album, -1 camera). */
    private fun chooserTile(type: Int): Pair<MagicStyleChangeActivity, View> {
        val activity = Robolectric.buildActivity(MagicStyleChangeActivity::class.java).setup().get()
        val fragment = activity.mMagicStyleChangeFragment
        assertTrue("config loaded", settle { fragment.viewModel.stateFlow.value.styleState.styles.isNotEmpty() })
        // styleOne in the header is the photo slot that opens the chooser.
        fragment.mHeaderBinding.styleOne.performClick()
        var chooser: ChooseImageDialog? = null
        assertTrue("the chooser with its tile $type", settle {
            // The chooser sits in the fragment's child manager under its tag; the wait also needs
            // a tile of the asked type in its data.
            chooser = fragment.childFragmentManager.findFragmentByTag("ChooseImageDialog") as ChooseImageDialog?
            chooser?.isResumed == true && chooser!!.imageAdapter.data.any { it.type == type }
        })
        val at = chooser!!.imageAdapter.data.indexOfFirst { it.type == type }
        // The tile's view is taken at that type's adapter position.
        return activity to chooser!!.binding.list.findViewHolderForAdapterPosition(at)!!.itemView
    }

    @Test
    fun theChoosersAlbumTileOpensTheDocumentPicker() {
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val (activity, tile) = chooserTile(-2)
        assertEquals("Album", tile.findViewById<TextView>(R.id.tv_choose_image_label).text.toString())
        tile.performClick()
        settle(1)
        // The album tile launches the document picker for a result.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(activity).nextStartedActivityForResult?.intent?.action)
    }

    @Test
    fun theChoosersCameraTileOpensTheCamera() {
        // The camera tile is tried with both media and camera permission granted.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA")
        val (activity, tile) = chooserTile(-1)
        tile.performClick()
        settle(1)
        // The camera tile launches an image capture for a result.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).nextStartedActivityForResult?.intent?.action)
    }
}
