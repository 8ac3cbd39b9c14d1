package com.pelnoren.bkfire.club.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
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

    @Test
    fun tappingTheAvatarAsksForPhotosThenPicksCropsAndUploadsIt() {
        val server = signIn()
        val tab = accountTab()
        val activity = tab.requireActivity()
        val header = tab.binding as ProfileBinding
        val before = me(server)["header"]

        // the avatar: the reason for photo access first, Allow, then the system's question, granted
        header.borderIcon.performClick()
        waitUntil("the reason") { ShadowDialog.getLatestDialog() is RationaleDialog }
        (ShadowDialog.getLatestDialog() as RationaleDialog).positiveButton.performClick()
        waitUntil("the system's question") { shadowOf(activity).lastRequestedPermission != null }
        val asked = shadowOf(activity).lastRequestedPermission!!
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))

        // the picker answers with a picture, which goes to the crop screen
        var picker: Intent? = null
        waitUntil("the picker") { picker = shadowOf(activity).nextStartedActivityForResult?.intent; picker?.action == Intent.ACTION_OPEN_DOCUMENT }
        val file = File(activity.filesDir, "avatar.png").also { f ->
            f.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        var crop: Intent? = null
        waitUntil("the crop screen") { crop = shadowOf(activity).nextStartedActivity; crop?.component?.className == ChangePhotoActivity::class.java.name }
        val photo = Robolectric.buildActivity(ChangePhotoActivity::class.java, crop).setup().get()
        waitUntil("the picture to crop") { photo.binding.cropView.drawable != null }
        (photo.binding as MagicRetouchBinding).createButton.performClick()

        // uploaded, and the header shows the new avatar
        waitUntil("the uploaded avatar") { me(server)["header"] != before }
        waitUntil("the header's avatar") { header.userInfo?.header == me(server)["header"] }
    }
}
