/*
 * Binds the main screen's drawer layout to four variables (a home state, the user info, a
 * presenter and an observable that supplies content padding) and routes twelve click sources to
 * navigation, reporting, ad and logout actions. Each setter stores its variable, sets a bit in
 * mDirtyFlags and requests a rebind, and onFieldChange sets bits when the registered padding
 * observable changes. executeBindings takes and clears the bits under a lock, recomputes only the
 * value groups whose bits are set, writes them to the views and the two included bindings, and
 * then runs those included bindings. Every click handler reads the presenter and does nothing
 * while it is null.
 */
package app.databinding

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import dorralin.AdManager
import app.analytics.AnalyticsHelper
import app.binding.ClickListener
import app.context.AppContextHolder
import app.lifecycle.ActivityTracker
import app.padding.ContentPaddingObservable
import app.storage.UserSession
import app.ui.model.MainState
import app.util.ArrayUtils
import app.lifecycle2.ViewUtils
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.app.ui.activity.BindEmailActivity
import com.pelnoren.bkfire.club.app.ui.activity.FeedbackActivity
import com.pelnoren.bkfire.club.app.ui.activity.IntentCallbackWrapper
import com.pelnoren.bkfire.club.app.ui.activity.InviteFriendsActivity
import com.pelnoren.bkfire.club.app.ui.activity.LoginTypeActivity
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import com.pelnoren.bkfire.club.app.ui.activity.MainActivityCallback
import com.pelnoren.bkfire.club.app.ui.activity.NoticeActivity
import com.pelnoren.bkfire.club.app.ui.activity.PublishedWorkActivity
import com.pelnoren.bkfire.club.app.ui.activity.SettingsActivity
import com.pelnoren.bkfire.club.app.ui.activity.TransactionActivity
import com.pelnoren.bkfire.club.app.widget.DragFrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.tencent.bugly.crashreport.CrashReport

/**
 * Receives the flat slot array built by mapBindings and passes the slots the superclass expects to
 * its constructor. Slots 1, 4, 5, 7, 8, 11 to 14 and 21 are not passed up; init reads them into
 * this class's own fields.
 */
class ActivityMainBindingImpl private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : MainActivityBinding(
    component,
    root,
    bindings[27] as BottomNavigationView,
    bindings[28] as ShapeableImageView,
    bindings[0] as DrawerLayout,
    bindings[3] as DragFrameLayout,
    bindings[26] as ShapeableImageView,
    bindings[25] as PagImageButtonBinding,
    bindings[23] as View,
    bindings[24] as IncludedLimitedTimeBinding,
    bindings[19] as MaterialTextView,
    bindings[6] as MaterialTextView,
    bindings[10] as MaterialTextView,
    bindings[17] as MaterialTextView,
    bindings[18] as MaterialTextView,
    bindings[15] as MaterialTextView,
    bindings[9] as MaterialTextView,
    bindings[16] as MaterialTextView,
    bindings[20] as MaterialTextView,
    bindings[22] as MaterialTextView,
    bindings[2] as ViewPager2
), ClickListener.Listener {

    /**
     * Entry point that builds the slot array: mapBindings walks the view tree into 32 slots,
     * guided by the static include and id tables in the companion object.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 32, sIncludes, sViewsWithIds)
    )

    /**
     * Bit layout: 1 and 2 for local fields 0 and 1; 4 when the padding observable is replaced or
     * reports field 0; 8 homeState; 0x10 userInfo; 0x20 presenter; 0x40 field 26 on the padding
     * observable; 0x80 a full rebind. The -1 start value is replaced by 0x80 when init calls
     * invalidateAll.
     */
    var mDirtyFlags: Long = -1L
    val layoutDrawer: LinearLayout
    val versionText: MaterialTextView
    val layoutUserInfo: LinearLayout
    val sdkVersionText: MaterialTextView
    val resetUuidButton: MaterialButton
    val navContainer: ConstraintLayout
    val avatarImage: ShapeableImageView
    val layoutUserStats: LinearLayout
    val statsText: MaterialTextView
    /**
     * Each listener is created with this binding and a fixed id, and onClick switches on that id.
     * The listeners are built once in init and attached only during a full bind.
     */
    val mCallback7: ClickListener?
    val mCallback4: ClickListener?
    val mCallback11: ClickListener?
    val mCallback6: ClickListener?
    val mCallback8: ClickListener?
    val mCallback5: ClickListener?
    val mCallback12: ClickListener?
    val mCallback1: ClickListener?
    val mCallback9: ClickListener?
    val mCallback2: ClickListener?
    val mCallback10: ClickListener?
    val mCallback3: ClickListener?

    init {
        // After mapBindings has located the views, their layout binding tags are cleared.
        // setContainedBinding links each included binding to this one as its parent.
        drawerLayout.tag = null
        dragLayout.tag = null
        setContainedBinding(navHeader)
        (bindings[1] as ConstraintLayout).tag = null
        // These slots are held in this class's own fields because the superclass constructor does
        // not receive them.
        layoutDrawer = bindings[11] as LinearLayout
        layoutDrawer.tag = null
        versionText = bindings[12] as MaterialTextView
        versionText.tag = null
        layoutUserInfo = bindings[13] as LinearLayout
        layoutUserInfo.tag = null
        sdkVersionText = bindings[14] as MaterialTextView
        sdkVersionText.tag = null
        resetUuidButton = bindings[21] as MaterialButton
        resetUuidButton.tag = null
        navContainer = bindings[4] as ConstraintLayout
        navContainer.tag = null
        avatarImage = bindings[5] as ShapeableImageView
        avatarImage.tag = null
        layoutUserStats = bindings[7] as LinearLayout
        layoutUserStats.tag = null
        statsText = bindings[8] as MaterialTextView
        statsText.tag = null
        setContainedBinding(includeToolbar)
        tvName.tag = null
        tvLevel.tag = null
        tvFollowers.tag = null
        tvFans.tag = null
        tvWorks.tag = null
        tvLikes.tag = null
        tvTitle.tag = null
        tvSubtitle.tag = null
        tvBadge.tag = null
        tvCoins.tag = null
        viewPager.tag = null
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root)
        // Ids 1 to 12 match the cases in onClick. The order of creation does not matter, because
        // the view each listener goes to is fixed in executeBindings.
        mCallback7 = ClickListener(this, 7)
        mCallback4 = ClickListener(this, 4)
        mCallback11 = ClickListener(this, 11)
        mCallback6 = ClickListener(this, 6)
        mCallback8 = ClickListener(this, 8)
        mCallback5 = ClickListener(this, 5)
        mCallback12 = ClickListener(this, 12)
        mCallback1 = ClickListener(this, 1)
        mCallback9 = ClickListener(this, 9)
        mCallback2 = ClickListener(this, 2)
        mCallback10 = ClickListener(this, 10)
        mCallback3 = ClickListener(this, 3)
        // Runs last, after every field and listener is assigned, so the first executeBindings
        // finds them all in place.
        invalidateAll()
    }

    /**
     * Checks this binding's own bits under the lock, then asks both included bindings, because a
     * pending change in either one means the screen is still stale.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true
        }
        if (navHeader.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Setting only 0x80 is enough to force a full bind, because every mask in executeBindings
     * includes that bit. The included bindings are invalidated too, so they also redraw
     * completely.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L
        }
        includeToolbar.invalidateAll()
        navHeader.invalidateAll()
        requestRebind()
    }

    /**
     * Called when a registered observable changes. Returning true tells the framework to schedule
     * a rebind. For local field 2 (the padding observable registered in setDataSource), field 0
     * sets bit 4 and field 26 sets bit 0x40. Both bits fall inside the padding mask 0xc4, but only
     * bit 4 falls inside the 0x84 mask that updates the toolbar status.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    true
                } else false
            }
            1 -> {
                return if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                    }
                    true
                } else false
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
                    }
                    return true
                }
                if (fieldId == 26) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 64L
                    }
                    return true
                }
                return false
            }
            else -> return false
        }
    }

    /**
     * The owner is passed on to both included bindings so that their observers follow the same
     * lifecycle as this binding.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        includeToolbar.lifecycleOwner = owner
        navHeader.lifecycleOwner = owner
    }

    /**
     * Maps the variable ids 106, 108, 19 and 111 to their typed setters. Any other id returns
     * false, so the caller can tell the variable does not belong to this layout.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when {
            106 == variableId -> {
                setHomeState(value as MainState?)
            }
            108 == variableId -> {
                setUserInfo(value as UserInfo?)
            }
            19 == variableId -> {
                setMainPresenter(value as MainActivity.MainPresenter?)
            }
            111 == variableId -> {
                setDataSource(value as ContentPaddingObservable?)
            }
            else -> return false
        }
        return true
    }

    /**
     * Each setter follows the same steps: store the value, set its dirty bit under the lock,
     * announce the property id, and schedule executeBindings. For example, setHomeState sets bit
     * 8, so only the 0x88 block is rewritten on the next pass.
     */
    override fun setHomeState(state: MainState?) {
        this.homeState = state
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(106)
        super.requestRebind()
    }

    override fun setUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(108)
        super.requestRebind()
    }

    override fun setMainPresenter(presenter: MainActivity.MainPresenter?) {
        this.presenter = presenter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * The flags are copied and zeroed inside the lock, so a setter that runs during the pass marks
     * a new rebind and is not lost. The variables are then read once into locals.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val homeState2: MainState? = homeState
        val userInfo3: UserInfo? = userInfo
        val mainPresenter: MainActivity.MainPresenter? = presenter
        val contentPaddingObservable2: ContentPaddingObservable? = dataSource

        // Home-state group, recomputed on bit 8 or a full bind. For example, showToolbar=false and
        // showInviteFriendsNewTag=true give a hidden toolbar and a visible tag.
        val homeStateFlags = dirtyFlags and 0x88L
        var inviteTagVisibility: Int
        var versionInfo: String?
        var toolbarVisibility: Int
        if (homeStateFlags != 0L) {
            var showInviteFriendsNewTag: Boolean
            var versionName: String?
            var showToolbar: Boolean
            // A null homeState hides both the toolbar and the invite tag.
            if (homeState2 != null) {
                showInviteFriendsNewTag = homeState2.showInviteFriendsNewTag
                versionName = homeState2.versionName
                showToolbar = homeState2.showToolbar
            } else {
                showToolbar = false
                versionName = null
                showInviteFriendsNewTag = false
            }
            if (homeStateFlags != 0L) {
                // These bits only record which branch was taken for each boolean.
                dirtyFlags = dirtyFlags or (if (showInviteFriendsNewTag) 32768L else 16384L)
            }
            if ((dirtyFlags and 0x88L) != 0L) {
                dirtyFlags = dirtyFlags or (if (showToolbar) 2048L else 1024L)
            }
            inviteTagVisibility = if (showInviteFriendsNewTag) View.VISIBLE else View.GONE
            // versionName may be null here, and it is still formatted into R.string.version_info
            // using tvCoins's resources.
            versionInfo = tvCoins.resources.getString(R.string.version_info, versionName)
            toolbarVisibility = if (showToolbar) View.VISIBLE else View.GONE
        } else {
            // Placeholder values for when the group is clean. They are never written, because the
            // block that applies them uses the same 0x88 mask.
            toolbarVisibility = 0
            versionInfo = null
            inviteTagVisibility = 0
        }

        // User group, recomputed on bit 0x10 or a full bind. A null userInfo is treated as userId
        // 0, no email and no unread items.
        val userInfoFlags = dirtyFlags and 0x90L
        var userIdText: String?
        var resetUuidText: String?
        var emailVisibility: Int
        var bindEmailVisibility: Int
        var unreadBadgeVisibility: Int
        var email: String?
        var unreadCountText: String?
        if (userInfoFlags != 0L) {
            var message: Int
            var userId: Long
            var notice: Int
            if (userInfo3 != null) {
                email = userInfo3.email
                message = userInfo3.message
                userId = userInfo3.userId
                notice = userInfo3.notice
            } else {
                userId = 0L
                email = null
                message = 0
                notice = 0
            }
            // A null email and an empty email both count as no email. In that case the email row
            // is hidden and the bind-email entry (tvLevel) is shown.
            val emailLength = email?.length ?: 0
            userIdText = tvBadge.resources.getString(R.string.user_id, userId)
            resetUuidText = tvFans.resources.getString(R.string.reset_uuid, userId)
            // Unread count is message plus notice. For example, 2 and 3 give the text "5" with a
            // visible badge, while 0 and 0 give "0" with the badge hidden.
            val unreadCount = message + notice
            val hasEmail = emailLength > 0
            unreadCountText = unreadCount.toString()
            val hasUnread = unreadCount > 0
            if (userInfoFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (hasEmail) 8704L else 4352L)
            }
            if ((dirtyFlags and 0x90L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasUnread) 524288L else 262144L)
            }
            emailVisibility = if (hasEmail) View.VISIBLE else View.GONE
            bindEmailVisibility = if (hasEmail) View.GONE else View.VISIBLE
            unreadBadgeVisibility = if (hasUnread) View.VISIBLE else View.GONE
        } else {
            // Placeholders for a clean user group. They are not applied, because the write block
            // checks the same 0x90 mask.
            userIdText = null
            resetUuidText = null
            emailVisibility = 0
            unreadBadgeVisibility = 0
            bindEmailVisibility = 0
            email = null
            unreadCountText = null
        }

        // 0x80 marks the first full bind after invalidateAll()
        val initialBindFlags = dirtyFlags and 0x80L
        if (initialBindFlags != 0L && initialBindFlags != 0L) {
            dirtyFlags = dirtyFlags or 0x10000L
        }
        // Presenter changes (0x20) affect only the toolbar theme. The padding mask 0xc4 covers a
        // replaced observable (4), a change to its field 26 (0x40) and a full bind.
        val presenterFlags = dirtyFlags and 0xa0L
        val paddingFlags = dirtyFlags and 0xc4L
        var paddingTop: Int
        var paddingBottom: Int
        if (paddingFlags != 0L) {
            // A null observable and a null padding value both give zero top and bottom padding.
            val padding = contentPaddingObservable2?.padding
            if (padding != null) {
                paddingBottom = padding.bottom
                paddingTop = padding.top
            } else {
                paddingTop = 0
                paddingBottom = 0
            }
        } else {
            paddingTop = 0
            paddingBottom = 0
        }

        // Runs only on a full bind. Listeners and the GONE state of tvName, tvFans and tvWorks are
        // set once here and are not reapplied when a single variable changes.
        if ((dirtyFlags and 0x80L) != 0L) {
            // Mapping of view to id: layoutDrawer 5 (notices), layoutUserInfo 6 (invite),
            // resetUuidButton 12 (logout), avatarImage 1 (close drawer), tvName 11 (ad), tvLevel 2
            // (bind email), tvFollowers 4 (feedback), tvFans 9 and tvWorks 10 (report), tvLikes 7
            // (settings), tvTitle 3 (transactions), tvSubtitle 8 (published work).
            ViewUtils.bindClick(layoutDrawer, null, mCallback5)
            ViewUtils.bindClick(layoutUserInfo, null, mCallback6)
            ViewUtils.bindClick(resetUuidButton, null, mCallback12)
            ViewUtils.bindClick(avatarImage, null, mCallback1)
            tvName.visibility = View.GONE
            ViewUtils.bindClick(tvName, null, mCallback11)
            ViewUtils.bindClick(tvLevel, null, mCallback2)
            ViewUtils.bindClick(tvFollowers, null, mCallback4)
            tvFans.visibility = View.GONE
            ViewUtils.bindClick(tvFans, null, mCallback9)
            tvWorks.visibility = View.GONE
            ViewUtils.bindClick(tvWorks, null, mCallback10)
            ViewUtils.bindClick(tvLikes, null, mCallback7)
            ViewUtils.bindClick(tvTitle, null, mCallback3)
            ViewUtils.bindClick(tvSubtitle, null, mCallback8)
        }
        // Writes the user group. versionText shows the unread count, and tvLevel follows the
        // bind-email visibility. The user info is also passed to the included toolbar binding.
        if ((0x90L and dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(versionText, unreadCountText)
            versionText.visibility = unreadBadgeVisibility
            layoutUserStats.visibility = emailVisibility
            TextViewBindingAdapter.setText(statsText, email)
            includeToolbar.setUserInfo(userInfo3)
            tvLevel.visibility = bindEmailVisibility
            TextViewBindingAdapter.setText(tvFans, resetUuidText)
            TextViewBindingAdapter.setText(tvBadge, userIdText)
        }
        // Writes the home group: sdkVersionText follows the invite-tag visibility, the included
        // toolbar root follows showToolbar, and tvCoins shows the formatted version text.
        if ((0x88L and dirtyFlags) != 0L) {
            sdkVersionText.visibility = inviteTagVisibility
            includeToolbar.root.visibility = toolbarVisibility
            TextViewBindingAdapter.setText(tvCoins, versionInfo)
        }
        if (paddingFlags != 0L) {
            // The top and bottom padding go to navContainer, and the bottom value is also applied
            // to the pager so its content clears the bottom area.
            ViewBindingAdapter.setPaddingTop(navContainer, paddingTop.toFloat())
            ViewBindingAdapter.setPaddingBottom(navContainer, paddingBottom.toFloat())
            ViewUtils.applyBottomInset(paddingBottom, viewPager)
        }
        if (presenterFlags != 0L) {
            includeToolbar.setTheme(mainPresenter)
        }
        if ((dirtyFlags and 0x84L) != 0L) {
            // The status is passed on only when the observable is replaced or on a full bind. A
            // change to field 26 alone (0x40) does not pass it on again.
            includeToolbar.setStatus(contentPaddingObservable2)
        }
        // The included bindings run last, so they see the values this pass has just set on them.
        ViewDataBinding.executeBindingsOn(includeToolbar)
        ViewDataBinding.executeBindingsOn(navHeader)
    }

    /**
     * updateRegistration moves the field-2 listener from the old observable to the new one before
     * it is stored, so that onFieldChange hears changes from the current object.
     */
    override fun setDataSource(contentPaddingObservable: ContentPaddingObservable?) {
        updateRegistration(2, contentPaddingObservable)
        this.dataSource = contentPaddingObservable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(111)
        super.requestRebind()
    }

    /**
     * Handles clicks by the id each listener was created with. The navigation cases add
     * FLAG_ACTIVITY_NEW_TASK only when the context is not an Activity, as Android requires for
     * such starts. A missing target activity is caught and printed, and the analytics event after
     * it is still logged.
     */
    override fun onClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                // Closes the drawer on the side given by the gravity value; no new screen is
                // opened.
                presenter?.let { presenter ->
                    presenter.activity.binding.drawerLayout.closeDrawer(8388613)
                }
                return
            }
            2 -> {
                presenter?.let { presenter ->
                    val context: Context = presenter.activity
                    val intent = Intent(context, BindEmailActivity::class.java)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    try {
                        context.startActivity(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                return
            }
            3 -> {
                presenter?.let { presenter ->
                    val context: Context = presenter.activity
                    val intent = Intent(context, TransactionActivity::class.java)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    try {
                        context.startActivity(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    AnalyticsHelper.logEvent("menu_transaction", null)
                }
                return
            }
            4 -> {
                presenter?.let { presenter ->
                    val context: Context = presenter.activity
                    val intent = Intent(context, FeedbackActivity::class.java)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    try {
                        context.startActivity(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    AnalyticsHelper.logEvent("menu_feedbcak", null)
                }
                return
            }
            5 -> {
                presenter?.let { presenter ->
                    val context: Context = presenter.activity
                    val intent = Intent(context, NoticeActivity::class.java)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    try {
                        context.startActivity(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    AnalyticsHelper.logEvent("menu_notice", null)
                }
                return
            }
            6 -> {
                presenter?.let { presenter ->
                    val context: Context = presenter.activity
                    val intent = Intent(context, InviteFriendsActivity::class.java)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    try {
                        context.startActivity(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
                return
            }
            7 -> {
                presenter?.let { presenter ->
                    val context: Context = presenter.activity
                    val intent = Intent(context, SettingsActivity::class.java)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    try {
                        context.startActivity(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    AnalyticsHelper.logEvent("menu_settings", null)
                }
                return
            }
            8 -> {
                presenter?.let { presenter ->
                    val context: Context = presenter.activity
                    val intent = Intent(context, PublishedWorkActivity::class.java)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    try {
                        context.startActivity(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    AnalyticsHelper.logEvent("menu_upload", null)
                }
                return
            }
            // Ids 9 and 10 do the same thing. They read the device's Settings value "android_id"
            // and send it, inside a caught IllegalAccessException message, to the crash reporter
            // instead of throwing.
            9 -> {
                if (presenter != null) {
                    val context = AppContextHolder.context
                    val message = "release \u5305\u8c03\u7528\u4e86\u70b9\u51fbresetUUID,\u53ef\u80fd\u5b58\u5728\u5237\u5b50\u884c\u4e3a,Android Id = " +
                            Settings.System.getString(context.contentResolver, "android_id")
                    CrashReport.postCatchedException(IllegalAccessException(message))
                }
                return
            }
            10 -> {
                if (presenter != null) {
                    val context = AppContextHolder.context
                    val message = "release \u5305\u8c03\u7528\u4e86\u70b9\u51fbresetUUID,\u53ef\u80fd\u5b58\u5728\u5237\u5b50\u884c\u4e3a,Android Id = " +
                            Settings.System.getString(context.contentResolver, "android_id")
                    CrashReport.postCatchedException(IllegalAccessException(message))
                }
                return
            }
            11 -> {
                // Wraps the activity in a MainActivityCallback and passes both to
                // AdManager.mIAd.showAd.
                presenter?.let { presenter ->
                    val activity = presenter.activity
                    val callback = MainActivityCallback(activity)
                    AdManager.mIAd.showAd(activity, callback)
                }
                return
            }
            12 -> {
                presenter?.let { presenter ->
                    // Clear the stored session before returning to the login screen
                    UserSession.loginType = 0
                    UserSession.loginAccount = null
                    UserSession.userInfo = null
                    UserSession.token = null
                    UserSession.nickname = null
                    UserSession.avatar = null
                    UserSession.email = null
                    val context: Context = presenter.activity
                    val intentCallback = IntentCallbackWrapper(null)
                    val intent = Intent(context, LoginTypeActivity::class.java)
                    intentCallback.invoke(intent)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    try {
                        context.startActivity(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    // After starting the login screen, ActivityTracker.finishActivities receives a
                    // list holding only LoginTypeActivity's class.
                    ActivityTracker.finishActivities(ArrayList(ArrayUtils.asList(arrayOf<Class<*>>(LoginTypeActivity::class.java))))
                }
                return
            }
        }
    }

    companion object {
        /**
         * Include table for 32 slots: the layout in slot 1 includes the common toolbar layout into
         * slot 24, and the layout in slot 3 includes the limited-time box into slot 25.
         */
        @JvmField
        val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(32)

        /**
         * Views that mapBindings finds by resource id instead of by binding tag. They go into
         * slots 23 and 26 to 31, and the constructor reads some of them as the bottom navigation
         * view and related views.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes.setIncludes(
                1, arrayOf("layout_main_common_toolbar"), intArrayOf(24),
                intArrayOf(R.layout.layout_main_common_toolbar)
            )
            sIncludes.setIncludes(
                3, arrayOf("layout_main_limited_time_box"), intArrayOf(25),
                intArrayOf(R.layout.layout_main_limited_time_box)
            )
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.nav_view_mask, 23)
            sViewsWithIds.put(R.id.iv_bottom_nav_view_bg, 26)
            sViewsWithIds.put(R.id.bottom_navigation_view, 27)
            sViewsWithIds.put(R.id.bottom_navigation_view_decorate, 28)
            sViewsWithIds.put(R.id.space_toolbar, 29)
            sViewsWithIds.put(R.id.menu_content, 30)
            sViewsWithIds.put(R.id.img_logo, 31)
        }
    }
}
