/*
 * Binds a details screen with a header, a close button, three stage tabs and a pager to four
 * inputs: a UI-state header, an activity, an observable padding object and a full-refresh flag.
 * Setters and padding change callbacks set bits in mDirtyFlags. executeBindings uses them to apply
 * top padding to mboundView1, set the tabs' checked and enabled states, and attach the click
 * listeners once. Clicks come back to onClick with a source id. There the close button finishes
 * the activity, and each tab sends a tab-select action to the activity's view model. The voting
 * and winning tabs show a toast instead if the current stage has not yet reached them.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsHelper
import app.binding.ClickListener
import app.christmas.binding.ViewEnabledAdapter
import app.lifecycle2.ViewUtils
import app.padding.ContentPaddingObservable
import app.padding.ContentPadding as ContentPaddingValue
import app.viewstate.ChristmasDetailsUiState
import app.viewstate.SelectTabAction
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasDetailsActivity
import com.pelnoren.bkfire.club.framework.base.ui.function.BaseFunctionActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView

class ChristmasDetailsBinding private constructor(
    root: View,
    bindingComponent: DataBindingComponent?,
    bindings: Array<Any?>
) : ChristmasTabsBinding(
    bindingComponent,
    root,
    bindings[3] as CheckedTextView?,
    bindings[4] as CheckedTextView?,
    bindings[5] as CheckedTextView?,
    bindings[10] as ViewPager2?
), ClickListener.ClickHandler {
    /**
     * Bit 0x1 is a new tab object, 0x2 header, 0x4 activity, 0x8 a padding field change and 0x10 a
     * full refresh. All access goes through synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mboundView1: ConstraintLayout

    @JvmField
    val mboundView2: ShapeableImageView

    @JvmField
    val onCompetitionClick: ClickListener

    @JvmField
    val onSubStageClick: ClickListener

    @JvmField
    val onCloseClick: ClickListener

    @JvmField
    val onVotingClick: ClickListener

    init {
        // Views that have ids but are not bound here
        bindings[6] as AppBarLayout?
        bindings[8] as ConstraintLayout?
        bindings[9] as ShapeableImageView?
        bindings[7] as ShapeableImageView?
        (bindings[0] as CoordinatorLayout).setTag(null)
        mboundView1 = bindings[1] as ConstraintLayout
        mboundView1.setTag(null)
        mboundView2 = bindings[2] as ShapeableImageView
        mboundView2.setTag(null)
        tabOne.setTag(null)
        tabTwo.setTag(null)
        tabThree.setTag(null)
        setRootTag(root)
        // These source ids (4 competition, 2 sub-stage, 1 close, 3 voting) are the cases onClick
        // switches on.
        onCompetitionClick = ClickListener(this, 4)
        onSubStageClick = ClickListener(this, 2)
        onCloseClick = ClickListener(this, 1)
        onVotingClick = ClickListener(this, 3)
        // The full-refresh bit set here is the only bit that attaches the click listeners, so the
        // first pass must run before taps do anything.
        invalidateAll()
    }

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        root,
        bindingComponent,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap)
    )

    /**
     * Bit 0x4 drives no view step; onClick reads the activity at tap time, so a null activity
     * makes every click a no-op.
     */
    override fun setActivity(variable: ChristmasDetailsActivity?) {
        this.activity = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * Bit 0x2 drives the tab checked and enabled states.
     */
    override fun setHeader(variable: ChristmasDetailsUiState?) {
        this.header = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(106)
        super.requestRebind()
    }

    /**
     * Takes and clears the bits under the lock. Each step runs only if its mask matches: 0x12 for
     * header, 0x19 for padding and 0x10 for listeners.
     */
    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var paddingTop = 0
        val header: ChristmasDetailsUiState? = this.header
        val tab: ContentPaddingObservable? = this.tab
        var selectedTabIndex = 0
        var votingStageEnable = false
        var winningWorksTabEnable = false
        // A null header leaves index 0 and both enable flags false, so the first tab is checked
        // and the second and third are disabled.
        if ((dirtyFlags and 0x12L) != 0L) {
            if (header != null) {
                selectedTabIndex = header.selectedTabIndex
                votingStageEnable = header.votingStageEnable
                winningWorksTabEnable = header.winningWorksTabEnable
            }
        }

        // Runs when the tab object is replaced (0x1), its padding field changes (0x8) or on a full
        // refresh (0x10). A null tab or padding applies a top padding of 0.
        if ((dirtyFlags and 0x19L) != 0L) {
            val padding: ContentPaddingValue? = tab?.padding
            if (padding != null) {
                paddingTop = padding.top
            }
            ViewUtils.setTopPadding(paddingTop, this.mboundView1)
        }

        if ((dirtyFlags and 0x10L) != 0L) {
            ViewUtils.setOnClick(this.mboundView2, null, this.onCloseClick)
            // The first tab is always enabled; only the voting and winning tabs follow header
            // flags.
            ViewEnabledAdapter.setViewEnabled(this.tabOne, true)
            this.tabOne.setOnClickListener(this.onSubStageClick)
            this.tabTwo.setOnClickListener(this.onVotingClick)
            this.tabThree.setOnClickListener(this.onCompetitionClick)
        }

        // Example: selectedTabIndex 1 checks only tabTwo, while votingStageEnable and
        // winningWorksTabEnable set the enabled state of tabTwo and tabThree.
        if ((dirtyFlags and 0x12L) != 0L) {
            this.tabOne.setChecked(selectedTabIndex == 0)
            ViewEnabledAdapter.setViewEnabled(this.tabTwo, votingStageEnable)
            this.tabTwo.setChecked(selectedTabIndex == 1)
            ViewEnabledAdapter.setViewEnabled(this.tabThree, winningWorksTabEnable)
            this.tabThree.setChecked(selectedTabIndex == 2)
        }
    }

    /**
     * Registers the new observable under local id 0 and drops the listener on the previous one, so
     * later changes arrive in onFieldChange with localFieldId 0.
     */
    override fun setTab(variable: ContentPaddingObservable?) {
        updateRegistration(0, variable)
        this.tab = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(111)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Only local id 0, the tab observable, is registered, so other ids return false and cause no
     * rebind.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0) {
            return this.onChangeTabPadding(value as ContentPaddingObservable?, fieldId)
        }
        return false
    }

    /**
     * Returning true makes the binding schedule a rebind. Field id 0 marks the whole object as
     * changed (0x1), and field id 26 sets 0x8, which only the padding step reads. Any other field
     * id is ignored.
     */
    private fun onChangeTabPadding(variable: ContentPaddingObservable?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            26 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Any id other than 106, 19 or 111 returns false and leaves the variables unchanged.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (106 == variableId) {
            setHeader(variable as ChristmasDetailsUiState?)
        } else if (19 == variableId) {
            setActivity(variable as ChristmasDetailsActivity?)
        } else if (111 == variableId) {
            setTab(variable as ContentPaddingObservable?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Every branch reads activity first and does nothing when it is null.
     */
    override fun onClick(sourceId: Int, view: View?) {
        when (sourceId) {
            // The close button finishes the activity.
            1 -> {
                val activity: BaseFunctionActivity? = this.activity
                if (activity != null) {
                    activity.finish()
                }
            }
            // The first tab is selected whatever the stage. The analytics flag records whether
            // stage 0 is the current one.
            2 -> {
                val activity: ChristmasDetailsActivity? = this.activity
                if (activity != null) {
                    activity.viewModel.eventChannel.handle(SelectTabAction.ChangeSelectedTabAction(0))
                    val isOpen: Boolean = activity.viewModel.uiState.value.curStage == 0
                    AnalyticsHelper.trackEvent("competition_substage", mapOf("isopen" to isOpen.toString()))
                }
            }
            // Example: with curStage 0, tapping voting logs isopen false and shows
            // voting_stage_not_start. With curStage 1 it logs isopen true and selects tab 1, and
            // with curStage 2 it logs isopen false but still selects tab 1.
            3 -> {
                val activity: ChristmasDetailsActivity? = this.activity
                if (activity != null) {
                    val isOpen: Boolean = activity.viewModel.uiState.value.curStage == 1
                    AnalyticsHelper.trackEvent("competition_votstage", mapOf("isopen" to isOpen.toString()))
                    if (activity.viewModel.uiState.value.curStage < 1) {
                        val message: String = activity.getString(R.string.voting_stage_not_start)
                        activity.showToast(message, 0)
                    } else {
                        activity.viewModel.eventChannel.handle(SelectTabAction.ChangeSelectedTabAction(1))
                    }
                }
            }
            // This works like the voting tab with threshold 2: curStage 0 or 1 shows
            // winning_stage_no_start, and 2 or higher selects tab 2.
            4 -> {
                val activity: ChristmasDetailsActivity? = this.activity
                if (activity != null) {
                    val isOpen: Boolean = activity.viewModel.uiState.value.curStage == 2
                    AnalyticsHelper.trackEvent("competition_winstage", mapOf("isopen" to isOpen.toString()))
                    if (activity.viewModel.uiState.value.curStage < 2) {
                        val message: String = activity.getString(R.string.winning_stage_no_start)
                        activity.showToast(message, 0)
                    } else {
                        activity.viewModel.eventChannel.handle(SelectTabAction.ChangeSelectedTabAction(2))
                    }
                }
            }
            else -> {
            }
        }
    }

    companion object {
        @JvmField
        val viewIdMap: SparseIntArray = SparseIntArray()

        /**
         * Maps layout view ids to slots 6 to 10 of the 11-entry bindings array. Only slot 10, the
         * pager, is passed to the superclass; the others are only cast in init.
         */
        init {
            viewIdMap.put(R.id.appbar_layout, 6)
            viewIdMap.put(R.id.iv_detail_top, 7)
            viewIdMap.put(R.id.cl_toolbar, 8)
            viewIdMap.put(R.id.iv_content_top_decorate, 9)
            viewIdMap.put(R.id.vp_content, 10)
        }
    }
}
