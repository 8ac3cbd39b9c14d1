/*
 * Binds a profile screen layout to three variables: a user record, a padding observable and a
 * click handler. Each setter records what changed as bits in mDirtyFlags under a lock and requests
 * a rebind. executeBindings later takes and clears those bits and updates only the views whose
 * mask matches. User data drives the text, the images, the visibility of some views and the
 * colours of the membership toggle, while the padding observable sets the spacer's top padding.
 * Click listeners are attached on full invalidation, each carrying an id. onClick dispatches on
 * that id, through the handler's fragment, to permission requests, dialogs, the drawer or the task
 * center screen.
 */
package app.databinding

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import android.widget.CheckedTextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.legacy.widget.Space
import androidx.viewpager2.widget.ViewPager2
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import com.pelnoren.bkfire.club.app.ui.activity.TaskCenterActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import app.analytics.AnalyticsHelper
import app.binding.ActionCallback
import app.binding.ClickListener as OnClickListener
import app.imageutils.PermissionHelper
import app.image.ImageBindingAdapters
import app.lifecycle2.ViewUtils
import app.model.ProfileModel
import app.padding.ContentPaddingObservable
import app.ui.dialog.CheckInDialog
import app.ui.dialog.SubscribeDialog
import app.ui.fragment.PickAvatarAction
import app.ui.fragment.PickAvatarDeniedAction
import app.ui.fragment.PickCoverAction
import app.ui.fragment.PickCoverDeniedAction
import app.ui.fragment.ArtworkTabFragment
import app.ui.fragment.SubscribeResultAction
import app.util.formatDate
import app.util.showDialogAllowingStateLoss

/**
 * Takes its views from the 28-slot array filled by mapBindings and hands twenty of them to the
 * superclass as typed fields; each cast throws ClassCastException if the layout's view type
 * differs.
 */
class ProfileFragmentBindingImpl private constructor(
    c: DataBindingComponent?,
    v: View,
    bindings: Array<Any?>
) : ProfileBinding(
    c, v,
    bindings[16] as AppBarLayout,
    bindings[5] as MaterialButton,
    bindings[14] as ConstraintLayout,
    bindings[15] as ShapeableImageView,
    bindings[13] as ShapeableImageView,
    bindings[9] as ShapeableImageView,
    bindings[1] as ShapeableImageView,
    bindings[4] as ShapeableImageView,
    bindings[19] as ShapeableImageView,
    bindings[12] as ShapeableImageView,
    bindings[6] as ShapeableImageView,
    bindings[7] as ShapeableImageView,
    bindings[3] as Space,
    bindings[26] as TabLayout,
    bindings[10] as MaterialTextView,
    bindings[8] as MaterialTextView,
    bindings[11] as CheckedTextView,
    bindings[25] as View,
    bindings[24] as View,
    bindings[27] as ViewPager2
), OnClickListener.ClickHandler, ActionCallback.ActionListener {

    /**
     * Starts with every bit set, but init then calls invalidateAll, which replaces it with 0x20
     * alone. Bits: 0x1 new vipInfo, 0x4 userInfo, 0x8 profileData, 0x10 vipInfo field 26, 0x20
     * full invalidation.
     */
    var mDirtyFlags: Long = -1

    /**
     * Slot 2 is not passed to the superclass, so it is kept here for the click binding in
     * executeBindings.
     */
    val mTopView: View

    init {
        // Slots 17, 18 and 20 to 23 are cast but not stored, so a type mismatch in the layout
        // still fails here.
        bindings[22] as MaterialButton
        val constrainLayoutTabLayout: ConstraintLayout = bindings[23] as ConstraintLayout
        bindings[17] as ConstraintLayout
        bindings[20] as ShapeableImageView
        bindings[21] as ShapeableImageView
        bindings[18] as ShapeableImageView
        // Clears the tags on the views that carry bindings, after mapBindings has already placed
        // them in their slots.
        actionButton.setTag(null)
        rootLayout.setTag(null)
        avatarView.setTag(null)
        crownIcon.setTag(null)
        levelIcon.setTag(null)
        frameIcon.setTag(null)
        badgeIcon.setTag(null)
        decorIcon.setTag(null)
        borderIcon.setTag(null)
        coverIcon.setTag(null)
        (bindings[0] as CoordinatorLayout).setTag(null)
        mTopView = bindings[2] as View
        mTopView.setTag(null)
        spacer.setTag(null)
        nameView.setTag(null)
        idView.setTag(null)
        followCheck.setTag(null)
        // Links the root view to this binding object.
        setRootTag(v)
        invalidateAll()
    }

    companion object {
        /**
         * Lists views that have an id but no binding expression, with their slots 16 to 27.
         * mapBindings uses it to place them after the tagged slots 0 to 15.
         */
        val sViewIdMap = SparseIntArray()

        init {
            sViewIdMap.put(R.id.appbar_layout, 16)
            sViewIdMap.put(R.id.cl_top_info, 17)
            sViewIdMap.put(R.id.iv_info_bg_mask, 18)
            sViewIdMap.put(R.id.iv_menu_tips, 19)
            sViewIdMap.put(R.id.fl_anim_gift, 20)
            sViewIdMap.put(R.id.fl_task_center_body, 21)
            sViewIdMap.put(R.id.btn_earn_coins, 22)
            sViewIdMap.put(R.id.cl_tabLayout, 23)
            sViewIdMap.put(R.id.view_tab_top_bg, 24)
            sViewIdMap.put(R.id.view_status_bar_height, 25)
            sViewIdMap.put(R.id.tab_layout, 26)
            sViewIdMap.put(R.id.vp_content, 27)
        }
    }

    /**
     * Allocates 28 slots, one for each index from 0 to 27 used above.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(
            component,
            view,
            28,
            null,
            sViewIdMap
        )
    )

    /**
     * i is the id carried by the OnClickListener that fired; see the callback fields at the end.
     * Every branch reads profileData at click time, and when it is null the click does nothing.
     */
    override fun onClick(i: Int, view: View?) {
        val handler = this.profileData
        when (i) {
            // Id 2 comes from mTopView and asks for media permission, with pick-cover actions on
            // grant or denial.
            2 -> {
                if (handler != null) {
                    val fragment = handler.fragment
                    val activity = fragment.requireActivity()
                    PermissionHelper.requestMediaPermission(activity, PickCoverAction(fragment), PickCoverDeniedAction(fragment))
                }
            }

            // Id 3 comes from badgeIcon. The end drawer opens only when the host activity is
            // MainActivity; any other host ignores the click.
            3 -> {
                if (handler != null) {
                    val activity = handler.fragment.activity
                    if (activity is MainActivity) {
                        val drawerHandler = activity.drawerHandler
                        (drawerHandler.activity.binding as MainActivityBinding).drawerLayout.openDrawer(Gravity.END)
                    }
                }
            }

            // Id 4 comes from actionButton and starts the same cover flow as id 2.
            4 -> {
                if (handler != null) {
                    val fragment = handler.fragment
                    val activity = fragment.requireActivity()
                    PermissionHelper.requestMediaPermission(activity, PickCoverAction(fragment), PickCoverDeniedAction(fragment))
                }
            }

            // Id 5 comes from borderIcon and starts the avatar flow instead of the cover flow.
            5 -> {
                if (handler != null) {
                    val fragment = handler.fragment
                    val activity = fragment.requireActivity()
                    PermissionHelper.requestMediaPermission(activity, PickAvatarAction(fragment), PickAvatarDeniedAction(fragment))
                }
            }

            // Id 6 comes from levelIcon.
            6 -> {
                handler?.onRefreshClicked()
            }

            // Id 7 comes from followCheck. executeBindings makes that view clickable only for
            // users who are not VIP.
            7 -> {
                if (handler != null) {
                    val fragment = handler.fragment
                    val shownDialog = fragment.subscribeDialog
                    // Skip when the subscribe dialog is already on screen
                    if (shownDialog != null && shownDialog.dialog != null) {
                        val dialog = shownDialog.dialog
                        if (dialog != null && dialog.isShowing) {
                            return
                        }
                    }
                    val subscribeDialog = SubscribeDialog.newInstance(206)
                    // The dismiss callback passes the result back to the fragment. Storing the
                    // dialog on the fragment lets the guard above find it on the next tap.
                    subscribeDialog.onDismissCallback = SubscribeResultAction(fragment)
                    fragment.subscribeDialog = subscribeDialog
                    // Uses the activity's fragment manager, unlike id 8, which uses the fragment's
                    // child manager.
                    val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                    subscribeDialog.showDialogAllowingStateLoss(supportFragmentManager, "subscribeDialog")
                    // The event is logged only when a new dialog is shown, not when the guard
                    // returns early.
                    AnalyticsHelper.logEvent("account_openpro", null)
                }
            }

            // Id 8 comes from decorIcon and shows the check-in dialog with an empty Bundle.
            8 -> {
                if (handler != null) {
                    val bundle = Bundle()
                    val checkInDialog = CheckInDialog()
                    checkInDialog.arguments = bundle
                    val childFragmentManager = handler.fragment.childFragmentManager
                    checkInDialog.showDialogAllowingStateLoss(childFragmentManager, "CheckInDialog")
                }
            }

            // Id 9 comes from crownIcon.
            9 -> {
                handler?.onRetryClicked()
            }

            // Id 10 comes from rootLayout and opens the task center screen.
            10 -> {
                if (handler != null) {
                    val context = handler.fragment.requireContext()
                    val intent = Intent(context, TaskCenterActivity::class.java)
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // context that is not an Activity.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // A missing activity only prints a stack trace. The analytics event below is
                    // logged either way.
                    try {
                        context.startActivity(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    AnalyticsHelper.logEvent("taskcenter_open", null)
                }
            }
        }
    }

    /**
     * No block in executeBindings tests 0x8, so a new handler changes no view. The click branches
     * read it when a click fires.
     */
    override fun setProfileData(profileData: ArtworkTabFragment.ProfileFragmentHandler?) {
        this.profileData = profileData
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun setVipInfo(vipInfo: ContentPaddingObservable?) {
        // Registering the observable in slot 0 makes its property changes arrive in onFieldChange
        // with i equal to 0.
        updateRegistration(0, vipInfo)
        this.vipInfo = vipInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(97)
        super.requestRebind()
    }

    /**
     * Runs the view updates for whatever bits have built up since the last pass.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        // Takes a snapshot of the flags and clears them under the lock, so a setter that runs
        // during this pass marks the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        val userInfo = this.userInfo
        val vipInfo = this.vipInfo

        var userInfoLevel = 0
        var isTask = false
        var coin = 0
        var avatarUrl: String? = null
        var headerUrl: String? = null
        var isVip = false
        var nickName: String? = null

        var followTextColor = 0
        var followTint = 0
        var actionButtonVisibility = 0
        var followClickable = false
        var coverIconVisibility = 0

        // 0x24 is userInfo (0x4) or full invalidation (0x20). With a null user, level and coin
        // stay 0, the strings stay null and isTask and isVip stay false.
        if ((dirtyFlags and 0x24L) != 0L) {
            userInfo?.let {
                isTask = it.task
                userInfoLevel = it.vipLevel
                isVip = it.vip
                nickName = it.nickname
                headerUrl = it.header
                coin = it.coin
            }
            if ((dirtyFlags and 0x24L) != 0L) {
                dirtyFlags = if (isTask) dirtyFlags or 0x8000L else dirtyFlags or 0x4000L
            }
            if ((dirtyFlags and 0x24L) != 0L) {
                dirtyFlags = if (isVip) dirtyFlags or 0xA80L else dirtyFlags or 0x540L
            }
            // True only for a non-null user with a non-blank cover.
            val coverNotNull = userInfo != null && !userInfo.cover.isBlank()
            // Chooses the image URL. Cover "c.png" gives "c.png". A blank cover with header
            // "h.png" gives "h.png". A blank cover with a blank header, or with the header equal
            // to the literal below, gives null.
            if (userInfo != null) {
                val cover = userInfo.cover
                avatarUrl = cover
                var fallbackHeader = userInfo.header
                // The default placeholder header does not count as a cover fallback
                if (fallbackHeader == "https://cdn.example/header.png") {
                    fallbackHeader = ""
                }
                if (cover.isBlank()) {
                    avatarUrl = if (fallbackHeader.isBlank()) null else fallbackHeader
                }
            }
            if ((dirtyFlags and 0x24L) != 0L) {
                dirtyFlags = if (coverNotNull) dirtyFlags or 0x2000L else dirtyFlags or 0x1000L
            }
            // This value is applied to avatarView, and
            // coverIconVisibility is applied to actionButton.
            actionButtonVisibility = if (isTask) View.VISIBLE else View.GONE
            // VIP users get a toggle that is checked and not clickable; others can tap it to reach
            // id 7.
            followClickable = !isVip
            followTextColor =
                if (isVip) getColorFromResource(followCheck, R.color.color_ffe193) else getColorFromResource(
                    followCheck,
                    R.color.white
                )
            followTint =
                if (isVip) getColorFromResource(followCheck, R.color.color_4dffd13a) else getColorFromResource(
                    followCheck,
                    R.color.color_804a4a61
                )
            // Example: with a null user or a blank cover, coverNotNull is false, so this value is
            // VISIBLE.
            coverIconVisibility = if (coverNotNull) View.GONE else View.VISIBLE
        }

        var padding = 0
        // Mask 0x31 is a new vipInfo (0x1), a change to its field 26 (0x10) or a full invalidation
        // (0x20). Padding stays 0 when vipInfo is null.
        if ((dirtyFlags and 0x31L) != 0L) {
            vipInfo?.padding?.let {
                padding = it.top
            }
        }

        // Applies every value computed above in one group, so all of them change together when the
        // user changes.
        if ((dirtyFlags and 0x24L) != 0L) {
            actionButton.visibility = coverIconVisibility
            avatarView.visibility = actionButtonVisibility
            frameIcon.loadCoverImage(avatarUrl, mNoArgCallback)
            // Loads headerUrl into borderIcon and passes the ic_default_photo drawable as the
            // third argument.
            ImageBindingAdapters.loadImage(
                borderIcon,
                headerUrl,
                AppCompatResources.getDrawable(borderIcon.context, R.drawable.ic_default_photo),
                null
            )
            coverIcon.applyVipFrame(userInfoLevel)
            // nameView shows the coin count as text, so a count of 250 displays "250". idView
            // shows the nickname.
            TextViewBindingAdapter.setText(nameView, coin.toString())
            TextViewBindingAdapter.setText(idView, nickName)
            // The text is set only for a non-null user, so a null user leaves the previous text in
            // place. Example: expireTime 90 becomes 90000 before it is formatted.
            userInfo?.let {
                val context = followCheck.context
                if (it.vip) {
                    val endTime = it.expireTime
                    followCheck.text =
                        formatDate(endTime * 1000L, "MM/dd/yyyy HH:mm")
                } else {
                    followCheck.text = context.getString(R.string.become_vip)
                }
            }
            followCheck.isChecked = isVip
            followCheck.isClickable = followClickable
            followCheck.setTextColor(followTextColor)
            // backgroundTintList exists only from API 21, so older builds keep their default tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                followCheck.backgroundTintList = Converters.convertColorToColorStateList(followTint)
            }
        }

        // The listeners are fixed objects, so they are bound only on full invalidation and not on
        // every data change.
        if ((dirtyFlags and 0x20L) != 0L) {
            ViewUtils.bindClick(actionButton, null, mSignInCallback)
            ViewUtils.bindClick(rootLayout, null, mTaskCenterCallback)
            ViewUtils.bindClick(crownIcon, null, mRetryCallback)
            ViewUtils.bindClick(levelIcon, null, mRefreshCallback)
            ViewUtils.bindClick(badgeIcon, null, mDrawerCallback)
            ViewUtils.bindClick(decorIcon, null, mCheckInCallback)
            ViewUtils.bindClick(borderIcon, null, mPurchaseCallback)
            ViewUtils.bindClick(mTopView, null, mLoginCallback)
            ViewUtils.bindClick(followCheck, null, mSubscribeCallback)
        }

        // Uses the same 0x31 mask as the padding read above, so a null vipInfo resets the top
        // padding to 0.
        if ((dirtyFlags and 0x31L) != 0L) {
            ViewUtils.setTopPadding(padding, spacer)
        }
    }

    /**
     * The 0x4 bit falls inside mask 0x24, so the next pass recomputes every view that depends on
     * the user.
     */
    override fun setUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(108)
        super.requestRebind()
    }

    /**
     * Reports true while any dirty bit is set, including bits written between passes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Assigns 0x20 rather than OR-ing it in. This is still enough, because both masks 0x24 and
     * 0x31 contain 0x20.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * Slot 0 is vipInfo. Property id 0 marks the whole object as changed (0x1), and id 26 sets
     * 0x10. Returning true requests a rebind; any other change returns false and is ignored.
     */
    public override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
        when (i) {
            0 -> {
                obj as ContentPaddingObservable?
                if (i2 == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                } else if (i2 == 26) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                    }
                    return true
                }
                return false
            }

            else -> return false
        }
    }

    /**
     * Routes ids 97, 108 and 19 to their setters. Returning false tells the caller this layout has
     * no variable with that id.
     */
    override fun setVariable(i: Int, obj: Any?): Boolean {
        when (i) {
            97 -> {
                setVipInfo(obj as ContentPaddingObservable?)
                return true
            }

            108 -> {
                setUserInfo(obj as UserInfo?)
                return true
            }

            1 -> {
                obj as ProfileModel?
                return true
            }

            19 -> {
                setProfileData(obj as ArtworkTabFragment.ProfileFragmentHandler?)
                return true
            }
        }
        return false
    }

    /**
     * Each listener is built with a fixed id that selects its branch in onClick. The ids map to
     * views as follows: 2 mTopView, 3 badgeIcon, 4 actionButton, 5 borderIcon, 6 levelIcon, 7
     * followCheck, 8 decorIcon, 9 crownIcon, 10 rootLayout.
     */
    val mDrawerCallback = OnClickListener(this, 3)
    val mSubscribeCallback = OnClickListener(this, 7)
    val mTaskCenterCallback = OnClickListener(this, 10)
    val mSignInCallback = OnClickListener(this, 4)
    /**
     * Passed to frameIcon.loadCoverImage together with avatarUrl.
     */
    val mNoArgCallback = ActionCallback(this)
    val mPurchaseCallback = OnClickListener(this, 5)
    val mCheckInCallback = OnClickListener(this, 8)
    val mLoginCallback = OnClickListener(this, 2)
    val mRefreshCallback = OnClickListener(this, 6)
    val mRetryCallback = OnClickListener(this, 9)
}
