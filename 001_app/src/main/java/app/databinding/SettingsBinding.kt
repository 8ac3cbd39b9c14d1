/*
 * Binds the settings screen: an avatar, six text rows and a toolbar, together with a
 * SettingsActivity.SettingsClickHandler that supplies the activity for each action. No view shows
 * data from a variable; executeBindings only attaches seven click listeners when the full-rebind
 * bit 0x4 is set. Each ClickListener carries an id from 1 to 7, and onClick switches on that id.
 * The actions open a link, show an account-deletion dialog, share the app, start GuideActivity,
 * finish the activity or open the app market, and most of them log an analytics event. Every
 * action does nothing while settings is null.
 */
package app.databinding

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.app.ui.activity.GuideActivity
import com.pelnoren.bkfire.club.app.ui.activity.SettingsActivity
import com.google.android.material.imageview.ShapeableImageView
import app.analytics.AnalyticsHelper
import app.binding.ClickListener
import app.imageutils.ShareHelper
import app.lifecycle2.ViewUtils
import app.ui.dialog.DeleteAccountDialog
import app.util.AppLinks
import app.util.showDialog

/**
 * Slots 1 to 7 go to the parent as the avatar and text views; slot 0 is the root layout and slot 8
 * the toolbar.
 */
class SettingsBinding private constructor(
    lifecycleOwner: DataBindingComponent?,
    view: View,
    bindings: Array<out Any?>
) : SettingsProfileBinding(
    lifecycleOwner,
    view,
    bindings[1] as ShapeableImageView?,
    bindings[7] as TextView?,
    bindings[2] as TextView?,
    bindings[6] as TextView?,
    bindings[4] as TextView?,
    bindings[3] as TextView?,
    bindings[5] as TextView?
), ClickListener.Listener {

    /**
     * Maps 9 slots; the toolbar reaches slot 8 only through sViewsWithIds.
     */
    constructor(view: View, lifecycleOwner: DataBindingComponent?) : this(
        lifecycleOwner,
        view,
        ViewDataBinding.mapBindings(lifecycleOwner, view, 9, null, sViewsWithIds)
    )

    // click callbacks
    val mCallback40: ClickListener?
    val mCallback41: ClickListener?
    val mCallback42: ClickListener?
    val mCallback39: ClickListener?
    val mCallback37: ClickListener?
    val mCallback36: ClickListener?
    val mCallback38: ClickListener?

    var mDirtyFlags: Long = -0x1

    /**
     * Clears the mapping tags, and builds the listeners before invalidateAll so that the first
     * pass attaches them.
     */
    init {
        this.avatarView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.nameView.setTag(null)
        this.phoneView.setTag(null)
        this.emailView.setTag(null)
        this.addressView.setTag(null)
        this.signView.setTag(null)
        this.logoutView.setTag(null)
        setRootTag(view)
        // listeners
        mCallback40 = ClickListener(this, 5)
        mCallback41 = ClickListener(this, 6)
        mCallback42 = ClickListener(this, 7)
        mCallback39 = ClickListener(this, 4)
        mCallback37 = ClickListener(this, 2)
        mCallback36 = ClickListener(this, 1)
        mCallback38 = ClickListener(this, 3)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Only bit 0x4 triggers any view work; setSettings raises 0x2, which executeBindings
            // does not test, because the listeners read settings at click time.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun setSettings(settings: SettingsActivity.SettingsClickHandler?) {
        this.settings = settings
        synchronized(this) {
            // Trigger rebind for settings change.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun setUserInfo(userInfo: UserInfo?) {
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        // Pairs views with ids: avatar 1, phone 2, sign 3, address 4, logout 5, email 6 and name
        // 7. onClick acts on these ids, not on what the view names suggest.
        if ((dirtyFlags and 0x4L) != 0L) {
            ViewUtils.setOnClick(this@SettingsBinding.avatarView, null, mCallback36)
            ViewUtils.setOnClick(this@SettingsBinding.nameView, null, mCallback42)
            ViewUtils.setOnClick(this@SettingsBinding.phoneView, null, mCallback37)
            ViewUtils.setOnClick(this@SettingsBinding.emailView, null, mCallback41)
            ViewUtils.setOnClick(this@SettingsBinding.addressView, null, mCallback39)
            ViewUtils.setOnClick(this@SettingsBinding.signView, null, mCallback38)
            ViewUtils.setOnClick(this@SettingsBinding.logoutView, null, mCallback40)
        }
    }

    companion object {

        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.cl_toolbar, 8)
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Id 108 goes to setUserInfo and id 19 to setSettings; any other id returns false.
        if (108 == variableId) {
            setUserInfo(variable as UserInfo?)
        }
        else if (19 == variableId) {
            setSettings(variable as SettingsActivity.SettingsClickHandler?)
        }
        else {
            return false
        }
        return true
    }

    override fun onClick(sourceId: Int, callbackArg_0: View?) {
        when(sourceId) {

            // Id 5 (logoutView): opens the terms link through AppLinks.openUrl and logs menu_tos.
            5 -> {
                // settings
                val settings: SettingsActivity.SettingsClickHandler? = this.settings
                if (settings != null) {
                    AppLinks.openUrl(settings.activity, "https://www.app-site.example/tos.html")
                    AnalyticsHelper.logEvent("menu_tos", null)
                }
            }
            // Id 7 (nameView): shows DeleteAccountDialog, with an empty argument bundle, on the
            // activity's support fragment manager, and logs no event.
            7 -> {
                // settings
                val settings: SettingsActivity.SettingsClickHandler? = this.settings
                if (settings != null) {
                    val bundle = Bundle()
                    val dialog = DeleteAccountDialog()
                    dialog.arguments = bundle
                    val supportFragmentManager: FragmentManager = settings.activity.supportFragmentManager
                    dialog.showDialog(supportFragmentManager)
                }
            }
            // Id 6 (emailView): opens the privacy policy link and logs menu_pp.
            6 -> {
                // settings
                val settings: SettingsActivity.SettingsClickHandler? = this.settings
                if (settings != null) {
                    AppLinks.openUrl(settings.activity, "https://www.app-site.example/privacy_policy.html")
                    AnalyticsHelper.logEvent("menu_pp", null)
                }
            }
            // Id 3 (signView): shares the app through ShareHelper and logs menu_share.
            3 -> {
                // settings
                val settings: SettingsActivity.SettingsClickHandler? = this.settings
                if (settings != null) {
                    ShareHelper.shareApp(settings.activity)
                    AnalyticsHelper.logEvent("menu_share", null)
                }
            }
            // Id 2 (phoneView): starts GuideActivity and logs menu_help.
            2 -> {
                // settings
                val settings: SettingsActivity.SettingsClickHandler? = this.settings
                if (settings != null) {
                    val context: Context = settings.activity
                    val intent = Intent(context, GuideActivity::class.java)
                    // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
                    // activity; an Activity context starts it without the flag.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // A missing activity is caught and printed, so the menu_help event is still
                    // logged afterwards.
                    try {
                        context.startActivity(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    AnalyticsHelper.logEvent("menu_help", null)
                }
            }
            // Id 1 (avatarView): finishes the activity through finishAfterTransition and logs no
            // event.
            1 -> {
                // settings
                val settings: SettingsActivity.SettingsClickHandler? = this.settings
                if (settings != null) {
                    settings.activity.finishAfterTransition()
                }
            }
            // Id 4 (addressView): opens the market listing for the app's package name and logs
            // menu_rateus.
            4 -> {
                // settings
                val settings: SettingsActivity.SettingsClickHandler? = this.settings
                if (settings != null) {
                    AppLinks.openAppMarket(settings.activity, "com.pelnoren.bkfire.club")
                    AnalyticsHelper.logEvent("menu_rateus", null)
                }
            }
        }
    }
}
