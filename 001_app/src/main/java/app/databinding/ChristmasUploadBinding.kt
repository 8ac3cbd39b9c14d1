/*
 * Binds the Christmas upload-works screen. It maps the inflated view tree into typed fields,
 * pushes a ChristmasUploadWorksUiState into the upload button tint, the list container and an
 * included uploaded-work item, and routes clicks back to the owning activity. Setters and the
 * included binding's change callback OR bits into mDirtyFlags under the object lock.
 * executeBindings later takes and clears that mask and applies only the groups whose bits are set.
 * Clicks pass through three ClickListener instances whose integer ids select a branch in onClick,
 * which reads live state from the activity rather than from the bound view model.
 */
package app.databinding

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.PublishedWork
import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks
import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasUploadWorksActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import app.binding.ClickListener
import christmas.observer.ChristmasUploadWorksRetryAction
import app.dialog2.UploadConfirmDialog
import app.lifecycle2.ViewUtils
import app.util.dpToPx
import app.util.showDialog
import app.ui.helper.DescPopupWindow
import app.viewstate.ChristmasUploadWorksUiState

/**
 * Slots in the bindings array are fixed positions: 0 is the root, 1 and 2 are the two
 * ShapeableImageViews, 3 is the refresh layout, 4 is the upload button, 5 is the included item
 * binding and 8 is the works list, as laid out by includedLayoutMapping and viewsWithIds.
 */
class ChristmasUploadBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ChristmasUploadWorksActivityBinding(
    bindingComponent,
    root,
    bindings[1] as ShapeableImageView,
    bindings[2] as ShapeableImageView,
    bindings[5] as ChristmasWorksBinding,
    bindings[3] as SwipeRefreshLayout,
    bindings[8] as RecyclerView
), ClickListener.ClickHandler {
    /**
     * Bit set of pending work: 0x1 means the included item changed, 0x2 the view model, 0x4 the
     * activity and 0x8 a full rebind. Starting at all bits keeps hasPendingBindings true until the
     * first pass.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Taken from slot 4 in init. It is both the tint target and the view whose click dispatches id
     * 3.
     */
    val uploadButton: MaterialButton
    val mUploadCallback: ClickListener
    val mTipsCallback: ClickListener
    val mBackCallback: ClickListener

    /**
     * Maps 9 slots under root, resolving the included layout and the id-only views through the
     * companion tables before the private constructor casts them.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayoutMapping, viewsWithIds)
    )

    /**
     * Reports pending work if any local bit is set or the included item binding has its own
     * pending changes. The lock guards only the flag read.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Assigns 0x8 rather than ORing it, because the full-rebind bit already enters every mask
     * tested in executeBindings. The included binding is invalidated too, so both refresh on the
     * scheduled pass.
     */
    override fun invalidateAll(): Unit {
        synchronized(this) {
                mDirtyFlags = 0x8L
        }
        toolbar.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int,
    ): Boolean {
        // Local field 0 is the included item binding. Any other id is not observed here and
        // reports no change.
        when (localFieldId) {
            0 -> {
                return onChangeToolbar(observable as ChristmasWorksBinding?, fieldId)
            }
        }
        return false
    }

    /**
     * Only fieldId 0 counts as a change. It marks bit 0x1, which executeBindings never tests but
     * which keeps hasPendingBindings true until the next pass. Other ids return false and schedule
     * nothing.
     */
    private fun onChangeToolbar(Toolbar: ChristmasWorksBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        toolbar.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Accepts only ids 106 (view model) and 19 (activity). An unknown id returns false and changes
     * nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (106 == variableId) {
            setViewModel(variable as ChristmasUploadWorksUiState?)
        }
        else if (19 == variableId) {
            setActivity(variable as ChristmasUploadWorksActivity?)
        }
        else {
            variableSet = false
            }
        return variableSet
    }

    /**
     * Stores the state, marks bit 0x2 and schedules a rebind. The visibility and tint updates
     * happen only on that later pass.
     */
    override fun setViewModel(ViewModel: ChristmasUploadWorksUiState?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(106)
        super.requestRebind()
    }
    /**
     * Bit 0x4 drives no view update in executeBindings. The activity is read only when a click
     * arrives, so a null activity makes every click a no-op.
     */
    override fun setActivity(Activity: ChristmasUploadWorksActivity?) {
        this.mActivity = Activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun executeBindings(): Unit {
        var dirtyFlags: Long = 0
        synchronized(this) {
            // Copying and clearing the mask in one locked step means setters called during this
            // pass mark a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: ChristmasUploadWorksUiState? = mViewModel
        // 0xa is view model (0x2) or full rebind (0x8). Either one recomputes every state-driven
        // value below.
        val dirtyViewModel: Long = dirtyFlags and 0xaL
        var toolbarVisibility: Int = 0
        var viewModelUploadedWork: ChristmasWorks? = null
        var buttonBackgroundTintListAndroidColorColor: Int = 0
        var refreshLayoutVisibility: Int = 0

        if (dirtyViewModel != 0L) {
            var viewModelUploadEnable: Boolean = false
            // A null state leaves upload disabled and no uploaded work, so the button gets the
            // grey tint and the list is shown.
            if (viewModel != null) {
                viewModelUploadEnable = viewModel.uploadEnable
                viewModelUploadedWork = viewModel.uploadedWork
            }
            if (dirtyViewModel != 0L) {
                if(viewModelUploadEnable) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x10L
                }
            }

            // Example: uploadEnable true tints the button with theme_colorPrimary. False, or a
            // null state, uses color_828aa6.
            val colorResourceEnabled = if (viewModelUploadEnable) R.color.theme_colorPrimary else R.color.color_828aa6
            buttonBackgroundTintListAndroidColorColor =
                ViewDataBinding.getColorFromResource(uploadButton, colorResourceEnabled)
            val viewToolbarGone = viewModelUploadedWork == null
            if ((dirtyFlags and 0xaL) != 0L) {
                if(viewToolbarGone) {
                    dirtyFlags = dirtyFlags or 0x280L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x140L
                }
            }
            // The list stays visible until a work has been uploaded; the uploaded item replaces it
            refreshLayoutVisibility = if(viewToolbarGone) View.VISIBLE else View.GONE
            // Only the no-uploaded-work case hides the included item. With a work present,
            // toolbarVisibility keeps its initial 0, which is View.VISIBLE.
            if (viewToolbarGone) {
                toolbarVisibility = View.GONE
            }
        }
        // Listeners are attached only on a full rebind, since they never change afterwards.
        // addImage dispatches id 1, previewImage id 2 and the upload button id 3.
        if ((dirtyFlags and 0x8L) != 0L) {
            ViewUtils.setOnClick(this.addImage, null, mBackCallback)
            ViewUtils.setOnClick(this.previewImage, null, mUploadCallback)
            ViewUtils.setOnClick(this.uploadButton, null, mTipsCallback)
        }
        if ((dirtyFlags and 0xaL) != 0L) {
            toolbar.root.visibility = toolbarVisibility
            // Passes the uploaded work, possibly null, to the included binding. Its own bindings
            // run in the executeBindingsOn call below.
            toolbar.setWorks(viewModelUploadedWork)
            this.uploadButton.setBackgroundTintList(ColorStateList.valueOf(buttonBackgroundTintListAndroidColorColor))
            this.refreshLayout.visibility = refreshLayoutVisibility
        }
        // Runs on every pass, so pending changes in the included item are flushed together with
        // this binding's.
        ViewDataBinding.executeBindingsOn(toolbar)
    }

    /**
     * Dispatches on the id each ClickListener was created with. Every branch needs mActivity set
     * and does nothing otherwise.
     */
    override fun onClick(sourceId: Int, callbackArg0: View?): Unit {
        when(sourceId) {
            // Id 1 closes the screen.
            1 -> {
                val activity = mActivity
                if(activity != null) {
                    activity.finish()
                }
            }
            2 -> {
                val activity = mActivity
                if(activity != null) {

                    val descRes = R.string.christmas_upload_tips
                    val desc = activity.getString(descRes)

                    // Id 2 shows the upload tips text in a popup 264dp wide with start gravity.
                    // The popup is anchored on previewImage taken from the activity's own binding.
                    val popup = DescPopupWindow(
                        activity,
                        desc,
                        activity.dpToPx(264.0f),
                        Gravity.START,
                        activity.dpToPx(10.0f),
                        16,
                    )
                    DescPopupWindow.showAnchored(
                        popup,
                        (activity.binding as ChristmasUploadWorksActivityBinding).previewImage,
                        false
                    )
                }
            }
            3 -> {
                val activity = mActivity
                // Id 3 proceeds only when the activity's current ui state, not mViewModel, allows
                // upload. A disabled state ignores the click without feedback.
                if(activity != null && (activity.viewModel.uiState.value as ChristmasUploadWorksUiState).uploadEnable) {
                    val imgList: List<PublishedWork> =
                        (activity.viewModel.uiState.value as ChristmasUploadWorksUiState).dataState.works
                    val position = (activity.viewModel.uiState.value as ChristmasUploadWorksUiState).selectedPosition
                    // Example: with 3 works, positions 0 to 2 open the confirm dialog. Position -1
                    // (nothing picked) or 3 falls through to the please-select toast.
                    if (position >= 0 && position < imgList.size) {
                        val img = imgList[position]

                        val imgUrl = img.img.url
                        val bundle = Bundle()
                        // The dialog receives the chosen work's image URL under the key
                        // params_img. A fresh ChristmasUploadWorksRetryAction is bound as its
                        // confirm callback on each click.
                        bundle.putString("params_img", imgUrl)
                        val dialog = UploadConfirmDialog()
                        dialog.arguments = bundle
                        dialog.onConfirm = ChristmasUploadWorksRetryAction(activity)::invoke
                        dialog.showDialog(activity.supportFragmentManager)
                    }
                    else {
                        activity.showToast(R.string.please_select_a_works, 0)
                    }
                }
            }
        }
    }

companion object {

/**
 * One include sits in slot 0's tree: the item_christmas_uploaded layout becomes binding slot 5,
 * which the constructor casts to ChristmasWorksBinding.
 */
@JvmStatic val includedLayoutMapping: ViewDataBinding.IncludedLayouts? =
    run {
        val pLayouts = ViewDataBinding.IncludedLayouts(9)
        pLayouts.setIncludes(0, arrayOf<String>("item_christmas_uploaded"), intArrayOf(5),
                intArrayOf(R.layout.item_christmas_uploaded))
        return@run pLayouts
    }

/**
 * Views that have ids but no bindings: the title bar container goes to slot 6, the title to 7 and
 * the works list to 8.
 */
@JvmStatic val viewsWithIds: SparseIntArray =
    run {
        val pViewsWithIds = SparseIntArray()
        pViewsWithIds.put(R.id.cl_toolbar, 6)
        pViewsWithIds.put(R.id.tv_title, 7)
        pViewsWithIds.put(R.id.rv_works, 8)
        return@run pViewsWithIds
    }
}

        /**
         * Bound views drop their layout tags and the root is tagged so the binding can be found
         * from it. setContainedBinding ties the included item to this binding's lifecycle.
         */
        init {
            addImage.setTag(null)
            previewImage.setTag(null)
            setContainedBinding(this.toolbar)
            (bindings[0] as ConstraintLayout).setTag(null)
            uploadButton = bindings[4] as MaterialButton
            uploadButton.setTag(null)
            refreshLayout.setTag(null)
        setRootTag(root)
        // listeners
        mUploadCallback = ClickListener(this, 2)
        mTipsCallback = ClickListener(this, 3)
        // Callback ids must match the onClick branches: 1 finishes, 2 shows tips, 3 starts the
        // upload.
        mBackCallback = ClickListener(this, 1)
        // Schedules the first full pass. Without it, no click listener would ever be attached.
        invalidateAll()
    }
}
