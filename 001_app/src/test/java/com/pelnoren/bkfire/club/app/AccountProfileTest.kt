package com.pelnoren.bkfire.club.app

import androidx.appcompat.app.AppCompatActivity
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

/** 6.1 and 6.3 on the screen: the Account tab shows the server's user; the header's edit mark renames. */
@RunWith(RobolectricTestRunner::class)
class AccountProfileTest {
    @Test
    fun headerShowsTheUserAndTakesANewNickname() {
        val server = signIn()
        // MainActivity hosts the tab; its shop tab does not inflate under Robolectric yet, so the tab stands in a plain host
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        host.get().setTheme(R.style.AppTheme)
        val activity = host.setup().get()
        val tab = ArtworkTabFragment().apply { arguments = android.os.Bundle() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        waitUntil("the account tab") { tab.view != null }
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
}
