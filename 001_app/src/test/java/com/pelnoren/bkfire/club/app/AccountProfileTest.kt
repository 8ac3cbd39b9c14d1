package com.pelnoren.bkfire.club.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.view.View
import org.robolectric.annotation.GraphicsMode
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.databinding.MagicRetouchBinding
import com.pelnoren.bkfire.club.app.ui.activity.ChangePhotoActivity
import com.permissionx.guolindev.dialog.RationaleDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import app.databinding.InputDialogBinding
import app.databinding.ProfileBinding
import app.ui.dialog.EditNicknameDialog
import app.ui.fragment.ArtworkTabFragment
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.AccountSupport.me
import com.pelnoren.bkfire.club.app.AccountSupport.signIn
import com.pelnoren.bkfire.club.app.AccountSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** 6.1, 6.2 and 6.3 on the screen: the Account tab shows the server's user; the header's edit mark renames; the avatar changes. */
@RunWith(RobolectricTestRunner::class)
class AccountProfileTest {
    /** MainActivity hosts the tab; its shop tab does not inflate under Robolectric yet, so the tab stands in a plain host. */
    private fun accountTab(): ArtworkTabFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        host.get().setTheme(R.style.AppTheme)
        val tab = ArtworkTabFragment().apply { arguments = android.os.Bundle() }
        host.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        waitUntil("the account tab") { tab.view != null }
        return tab
    }

    @Test
    fun headerShowsTheUserAndTakesANewNickname() {
        val server = signIn()
        val tab = accountTab()
        val header = tab.binding as ProfileBinding
        // the nickname and the coins the server holds
        waitUntil("the nickname") { header.idView.text.toString() == me(server)["nickname"] }
        assertEquals((me(server)["coin"] as Number).toString(), header.nameView.text.toString())

        // the edit mark beside the nickname opens the dialog; saving renames on the server and in the header
        header.levelIcon.performClick()
        lateinit var dialog: EditNicknameDialog
        waitUntil("the nickname dialog") {
            tab.childFragmentManager.fragments.filterIsInstance<EditNicknameDialog>().firstOrNull { it.view != null }
                ?.also { dialog = it } != null
        }
        val form = dialog.binding as InputDialogBinding
        form.inputView.setText("Robin")
        form.mboundView2.performClick()
        waitUntil("the server's nickname") { me(server)["nickname"] == "Robin" }
        waitUntil("the header's nickname") { header.idView.text.toString() == "Robin" }
    }

    /** A tap on [tap] in the header: the reason for photo access, Allow, the system's question granted, [picture] picked and confirmed on the crop screen. */
    private fun pickAndCrop(tab: ArtworkTabFragment, tap: View, picture: Bitmap) {
        val activity = tab.requireActivity()
        tap.performClick()
        waitUntil("the reason") { ShadowDialog.getLatestDialog() is RationaleDialog }
        (ShadowDialog.getLatestDialog() as RationaleDialog).positiveButton.performClick()
        waitUntil("the system's question") { shadowOf(activity).lastRequestedPermission != null }
        val asked = shadowOf(activity).lastRequestedPermission!!
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))

        // the picker answers with the picture, which goes to the crop screen
        var picker: Intent? = null
        waitUntil("the picker") { picker = shadowOf(activity).nextStartedActivityForResult?.intent; picker?.action == Intent.ACTION_OPEN_DOCUMENT }
        val file = File(activity.filesDir, "picked.png").also { f ->
            f.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        var crop: Intent? = null
        waitUntil("the crop screen") { crop = shadowOf(activity).nextStartedActivity; crop?.component?.className == ChangePhotoActivity::class.java.name }
        val photo = Robolectric.buildActivity(ChangePhotoActivity::class.java, crop).setup().get()
        waitUntil("the picture to crop") { photo.binding.cropView.drawable != null }
        (photo.binding as MagicRetouchBinding).createButton.performClick()
    }

    @Test
    fun tappingTheAvatarAsksForPhotosThenPicksCropsAndUploadsIt() {
        val server = signIn()
        val tab = accountTab()
        val header = tab.binding as ProfileBinding
        val before = me(server)["header"]
        pickAndCrop(tab, header.borderIcon, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888))

        // uploaded, and the header shows the new avatar
        waitUntil("the uploaded avatar") { me(server)["header"] != before }
        waitUntil("the header's avatar") { header.userInfo?.header == me(server)["header"] }
    }

    /** 6.2: the crop frame starts on the whole photo, so the header's new cover shows the photo, not a blow-up of its middle. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNewCoverShowsTheWholePhoto() {
        val server = signIn()
        val tab = accountTab()
        val header = tab.binding as ProfileBinding
        val before = me(server)["cover"]
        // a white photo of the cover's shape with a blue edge (a tenth of each side)
        val photo = Bitmap.createBitmap(1488, 1072, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.BLUE)
            Canvas(this).drawRect(149f, 107f, 1339f, 965f, Paint().apply { color = Color.WHITE })
        }
        pickAndCrop(tab, header.actionButton, photo)
        waitUntil("the uploaded cover") { me(server)["cover"] != before }
        waitUntil("the header's cover") { header.userInfo?.cover == me(server)["cover"] && header.frameIcon.drawable is BitmapDrawable }
        val shown = (header.frameIcon.drawable as BitmapDrawable).bitmap
        val corner = shown.getPixel(shown.width * 3 / 100, shown.height * 3 / 100)
        assertTrue("the photo's blue edge, not its white middle", Color.blue(corner) > 200 && Color.red(corner) < 50)
    }
}
