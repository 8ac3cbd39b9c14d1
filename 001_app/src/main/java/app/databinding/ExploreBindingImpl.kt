/*
 * Binds the explore header layout to the discover screen's state and routes its six clickable
 * images to navigation, filtering, layout switching and back-to-top actions. Each setter stores
 * its value, ORs one bit into mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those flags in one step and refreshes only the views tied to the set bits. Taps come back
 * through onClick with the numeric id of the ClickListener that fired. Each handler reads
 * mFilterItem at tap time and does nothing while it is null.
 */
package app.databinding

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Space
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelnoren.bkfire.club.R
import app.analytics.AnalyticsHelper
import app.binding.ClickListener
import com.pelnoren.bkfire.club.app.entity.ArtImageStyle
import com.pelnoren.bkfire.club.app.entity.UserInfo
import app.lifecycle2.ViewUtils
import app.model.LayoutMode
import app.padding.ContentPaddingObservable
import app.padding.ContentPadding
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import com.pelnoren.bkfire.club.app.ui.common.ScrollableToTop
import app.util.showDialogAllowingStateLoss
import app.ui.dialog.WorksStyleFilterSelectorDialog
import app.ui.fragment.AnimatorEndListener
import app.ui.fragment.DiscoverFragment
import app.ui.fragment.ListUpdateHandler
import app.ui.model.DiscoverAction
import app.ui.model.DiscoverUiState
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * The private constructor receives the 15-slot view array and hands the views the parent binding
 * declares to HomeBinding by their fixed indices.
 */
class ExploreBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : HomeBinding(
    bindingComponent,
    root,
    bindings[9] as AppBarLayout,
    bindings[8] as ShapeableImageView,
    bindings[3] as ShapeableImageView,
    bindings[4] as ShapeableImageView,
    bindings[2] as ShapeableImageView,
    bindings[13] as RecyclerView,
    bindings[1] as Space,
    bindings[5] as MaterialTextView,
    bindings[14] as ViewPager2,
), ClickListener.Listener {

    /**
     * mapBindings fills the 15 slots: indices 9 to 14 are found by the ids listed in
     * sViewsWithIds, and the other slots are found from the layout's binding tags.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds),
    )

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.appbar_layout, 9)
            sViewsWithIds.put(R.id.banner, 10)
            sViewsWithIds.put(R.id.space_explore_title, 11)
            sViewsWithIds.put(R.id.tv_explore, 12)
            sViewsWithIds.put(R.id.rv_tab, 13)
            sViewsWithIds.put(R.id.vp_content, 14)
        }
    }

    /**
     * Bit 0x1 marks the padding object as replaced, 0x2 the theme, 0x8 the login flag, 0x10 the
     * click handler, 0x20 a padding field change and 0x40 a full rebind. Starting at -1 sets every
     * bit, so bindings count as pending until invalidateAll runs in init.
     */
    var mDirtyFlags: Long = -1L
    // views
    val iv_layout_mode: ShapeableImageView
    val mboundView7: ShapeableImageView
    val mCallback1: ClickListener
    val mCallback4: ClickListener
    val mCallback2: ClickListener
    val mCallback5: ClickListener
    val mCallback3: ClickListener
    val mCallback6: ClickListener

    /**
     * Binding tags are cleared once the views are mapped, so the views no longer carry the
     * binding's bookkeeping tags.
     */
    init {
        avatarOne.tag = null
        avatarTwo.tag = null
        avatarThree.tag = null
        avatarFour.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        iv_layout_mode = bindings[6] as ShapeableImageView
        iv_layout_mode.tag = null
        mboundView7 = bindings[7] as ShapeableImageView
        mboundView7.tag = null
        spacer.tag = null
        titleText.tag = null
        setRootTag(root)
        // The integer given to each ClickListener is the id that onClick switches on.
        // executeBindings decides which view gets which id.
        mCallback1 = ClickListener(this, 1)
        mCallback4 = ClickListener(this, 4)
        mCallback2 = ClickListener(this, 2)
        mCallback5 = ClickListener(this, 5)
        mCallback3 = ClickListener(this, 3)
        mCallback6 = ClickListener(this, 6)
        // invalidateAll sets only 0x40, and every mask that executeBindings checks includes 0x40,
        // so the first pass binds every view.
        invalidateAll()
    }

    // Dispatches the generated click callbacks by their id.
    override fun onClick(clickId: Int, view: View?) {
        // Ids map to views as follows: 1 avatarFour, 2 avatarTwo, 3 avatarThree, 4 iv_layout_mode,
        // 5 mboundView7, 6 avatarOne.
        when (clickId) {
            1 -> {
                mFilterItem?.clickRefresh()
            }
            2 -> {
                val handler = mFilterItem
                if (handler != null) {
                    val context = handler.fragment.requireContext()
                    val intent = Intent(context, ArtworkSearchActivity::class.java)
                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK. The exception is caught and printed, so the search
                    // event is still logged when no activity handles the intent.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    try {
                        context.startActivity(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    AnalyticsHelper.logEvent("search_open", null)
                }
            }
            3 -> {
                val handler = mFilterItem
                if (handler != null) {
                    val fragment = handler.fragment
                    // The ids of the styles already in the filter state are passed as the dialog's
                    // preselection. An empty filter passes an empty array.
                    val styles: List<ArtImageStyle> = fragment.viewModel.stateFlow.value.filterStyles
                    val selectedStyleIds = styles.map { it.id }
                    val bundle = Bundle()
                    bundle.putLongArray("params_selected_ids", selectedStyleIds.toLongArray())
                    val dialog = WorksStyleFilterSelectorDialog()
                    dialog.arguments = bundle
                    // ListUpdateHandler receives the dialog's style changes. The child fragment
                    // manager ties the dialog to the fragment rather than to the activity.
                    dialog.onStylesChanged = ListUpdateHandler(fragment)
                    val childFragmentManager = fragment.childFragmentManager
                    dialog.showDialogAllowingStateLoss(childFragmentManager, "WorksStyleFilterSelectorDialog")
                }
            }
            4 -> {
                val handler = mFilterItem
                if (handler != null) {
                    // The layout-mode change is sent to the view model as an action. The new mode
                    // comes back through setTheme and then executeBindings, which swap the icon.
                    handler.fragment.viewModel.actionContainer.value.handle(DiscoverAction.ChangeLayoutMode)
                }
            }
            5 -> {
                val handler = mFilterItem
                if (handler != null) {
                    val fragment = handler.fragment
                    val fragments = fragment.childFragmentManager.fragments
                    if (fragments.isNotEmpty()) {
                        // Every child fragment that implements ScrollableToTop is scrolled, not
                        // just the visible one.
                        for (child in fragments) {
                            if (child is ScrollableToTop) {
                                child.scrollToTop()
                            }
                        }
                    }
                    // The fragment's binding must be a HomeBinding whose app bar sits in a
                    // CoordinatorLayout. The casts throw otherwise.
                    val layoutParams = (fragment.binding as HomeBinding).appBar.layoutParams
                    val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior
                    if (behavior is AppBarLayout.Behavior) {
                        val offset = behavior.topAndBottomOffset
                        // A zero offset means the bar is already expanded, so no animation starts.
                        // For example, an offset of -120 animates from -120 to 0 over 400 ms, and
                        // each frame writes the value back to the behavior.
                        if (offset != 0) {
                            // Animate the collapsed app bar back to its expanded position
                            val animator = ValueAnimator.ofInt(offset, 0)
                            animator.duration = 400L
                            animator.interpolator = DecelerateInterpolator()
                            animator.addUpdateListener { behavior.topAndBottomOffset = it.animatedValue as Int }
                            animator.addListener(AnimatorEndListener(fragment))
                            animator.start()
                        }
                    }
                    AnalyticsHelper.logEvent("backtop", null)
                }
            }
            6 -> {
                val handler = mFilterItem
                if (handler != null) {
                    val context = handler.fragment.requireContext()
                    MainActivity.start(context, R.id.account)
                    AnalyticsHelper.logEvent("uploadenter", null)
                }
            }
        }
    }

    /**
     * Variable ids are the binding's generated numeric property ids. False is returned for an id
     * this layout does not declare, so the caller can tell the value was not taken.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (106 == variableId) {
            setTheme(variable as DiscoverUiState?)
        } else if (108 == variableId) {
            variable as UserInfo?
        } else if (91 == variableId) {
            setLoggedIn(variable as Boolean)
        } else if (19 == variableId) {
            setFilter(variable as DiscoverFragment.ClickHandler?)
        } else if (111 == variableId) {
            setProfile(variable as ContentPaddingObservable?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setTheme(theme: DiscoverUiState?) {
        this.mThemeItem = theme
        synchronized(this) {
            // The flag is changed under the same lock that executeBindings uses to take and clear
            // the flags, so a change made during a binding pass is not lost.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(106)
        super.requestRebind()
    }
    override fun setUserInfo(userInfo: UserInfo?) {
    }
    override fun setLoggedIn(loggedIn: Boolean) {
        this.mLoggedIn = loggedIn
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(91)
        super.requestRebind()
    }
    /**
     * Bit 0x10 drives no view update in executeBindings, because the click handlers read
     * mFilterItem when tapped.
     */
    override fun setFilter(filter: DiscoverFragment.ClickHandler?) {
        this.mFilterItem = filter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }
    override fun setProfile(profile: ContentPaddingObservable?) {
        // Registering in local slot 0 makes property changes on the padding object arrive through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, profile)
        this.mProfile = profile
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(111)
        super.requestRebind()
    }
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            // The flags are copied and reset together so that setters called during this pass set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var lmDrawable: Drawable? = null
        var theme: DiscoverUiState? = this.mThemeItem
        var layoutModeCount: String? = null
        var bottomSpacePx = 0
        var loggedIn: Boolean = this.mLoggedIn
        var layoutModeVisibility = 0
        val profile: ContentPaddingObservable? = this.mProfile
        var barHeight = 0
        var filterEmpty = false
        // Mask 0x42 is theme or full rebind. For example, a theme with 3 filter styles in
        // StaggeredGrid mode shows the staggered icon, text "3" and a VISIBLE titleText. A null
        // theme gives a size of 0, the linear icon, text "0" and GONE.
        val dirtyFlags_0x42L = dirtyFlags and 0x42L
        if (dirtyFlags_0x42L != 0L) {
            val layoutMode: LayoutMode? = theme?.layoutMode
            val editable: List<ArtImageStyle>? = theme?.filterStyles
            val filter: Int
            val layoutModeStaggered: Boolean = layoutMode === LayoutMode.StaggeredGrid
            if (dirtyFlags_0x42L != 0L) {
                if (layoutModeStaggered) {
                    dirtyFlags = dirtyFlags or 0x1000L
                } else {
                    dirtyFlags = dirtyFlags or 0x800L
                }
            }
            filter = (editable?.size ?: 0)
            lmDrawable = AppCompatResources.getDrawable(
                this.iv_layout_mode.context,
                if (layoutModeStaggered)
                    R.drawable.svg_ic_layout_mode_staggered_grid
                else
                    R.drawable.svg_ic_layout_mode_linear)
            // filterEmpty is true when at least one style is selected, and that is what shows the
            // count.
            filterEmpty = filter > 0
            layoutModeCount = (filter).toString()
            if ((dirtyFlags and 0x42L) != 0L) {
                if (filterEmpty) {
                    dirtyFlags = dirtyFlags or 0x400L
                } else {
                    dirtyFlags = dirtyFlags or 0x200L
                }
            }
            layoutModeVisibility = if (filterEmpty) View.VISIBLE else View.GONE
        }
        // Mask 0x48 is the login flag or full rebind. Logged in gives VISIBLE and logged out gives
        // INVISIBLE, so the back-to-top image keeps its layout space.
        val dirtyFlags_0x48L = dirtyFlags and 0x48L
        if (dirtyFlags_0x48L != 0L) {
            if (dirtyFlags_0x48L != 0L) {
                if (loggedIn) {
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
            }
            bottomSpacePx = if (loggedIn) View.VISIBLE else View.INVISIBLE
        }
        // Mask 0x61 covers a new padding object, a change to its field 26, or a full rebind. A
        // null object or null padding leaves barHeight at 0, so the spacer's top padding is reset.
        val dirtyFlags_0x61L = dirtyFlags and 0x61L
        if (dirtyFlags_0x61L != 0L) {
            val padding: ContentPadding? = profile?.padding
            if (padding != null) {
                barHeight = padding.top
            }
        }
        // Listeners are attached only on a full rebind, because the callbacks never change after
        // construction.
        if ((dirtyFlags and 0x40L) != 0L) {
            ViewUtils.setClickListener(this.avatarOne, null, this.mCallback6)
            ViewUtils.setClickListener(this.avatarTwo, null, this.mCallback2)
            ViewUtils.setClickListener(this.avatarThree, null, this.mCallback3)
            ViewUtils.setClickListener(this.avatarFour, null, this.mCallback1)
            ViewUtils.setClickListener(this.iv_layout_mode, null, this.mCallback4)
            ViewUtils.setClickListener(this.mboundView7, null, this.mCallback5)
        }
        if ((dirtyFlags and 0x42L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.iv_layout_mode, lmDrawable)
            TextViewBindingAdapter.setText(this.titleText, layoutModeCount)
            this.titleText.visibility = layoutModeVisibility
        }
        if ((dirtyFlags and 0x48L) != 0L) {
            this.mboundView7.visibility = bottomSpacePx
            // The Top word on the back-to-top shape shows and hides with it.
            this.root.findViewById<View>(R.id.discover_top_word).visibility = bottomSpacePx
        }
        if (dirtyFlags_0x61L != 0L) {
            ViewUtils.setTopPadding(barHeight, this.spacer)
        }
    }
    /**
     * Field id 0 signals a change of the whole object and sets the same bit as setProfile. Field
     * 26 sets 0x20. Both are inside mask 0x61. Any other field returns false and schedules
     * nothing.
     */
    private fun onChangeProfile(profile: ContentPaddingObservable?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            26 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
            else -> return false
        }
    }
    /**
     * True while any dirty bit is set, including the initial -1.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning rather than ORing replaces any pending bits with 0x40 alone. This loses
            // nothing, because 0x40 rebinds every view.
            mDirtyFlags = 64
        }
        requestRebind()
    }
    /**
     * Only local slot 0, the padding object, is registered, so changes from any other slot are
     * ignored.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeProfile(observable as ContentPaddingObservable?, fieldId)
        }
        return false
    }
}
