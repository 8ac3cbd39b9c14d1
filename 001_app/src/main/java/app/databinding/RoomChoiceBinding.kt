/*
 * Binds a layout with one confirm button to an ArtworkFailedListener and turns that button's click
 * into navigation chosen by the listener's dialog type. The public constructor maps the tree into
 * four slots, gives slot 1 to the parent as confirmButton and creates one ClickListener numbered
 * 1. setConfig marks bit 1 and invalidateAll marks bit 2. executeBindings acts only on bit 2,
 * where it attaches the click handler. onClick reads config at click time, so a config set after
 * binding is still used.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.binding.ClickListener
import app.lifecycle2.ViewUtils
import app.ui.dialog.ArtworkFailedDialog
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import com.google.android.material.button.MaterialButton

class RoomChoiceBinding private constructor(
    root: View,
    bindingComponent: DataBindingComponent?,
    os: Array<Any?>
) : ConfigButtonBinding(bindingComponent, root, os[1] as MaterialButton), ClickListener.ClickHandler {
    val mCallback13: ClickListener?

    // bit 1: config, bit 2: invalidate all
    var mDirtyFlags: Long = -1L

    /**
     * Only variable id 19 is accepted; any other id returns false without touching state.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (19 != variableId) {
            return false
        }
        setConfig(variable as ArtworkFailedDialog.ArtworkFailedListener?)
        return true
    }

    override fun setConfig(config: ArtworkFailedDialog.ArtworkFailedListener?) {
        this.config = config
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var j2: Long
        // The flags are read and cleared under the lock that setConfig also takes, so a concurrent
        // set is not lost.
        synchronized(this) {
            j2 = mDirtyFlags
            mDirtyFlags = 0
        }
        // Only the invalidate-all bit attaches the handler; setting config alone causes no view
        // work.
        if (j2 and 2 != 0L) {
            ViewUtils.setOnClick(confirmButton, null, mCallback13)
        }
    }

    /**
     * The callback number i is ignored because the button is the only callback.
     */
    override fun onClick(i: Int, w: View?) {
        val config = this.config
        if (config == null) {
            return
        }
        val dialog = config.dialog
        when (dialog.type) {
            // Type 1 opens the main activity on the art_room tab, then dismisses the dialog.
            1 -> {
                MainActivity.ActivityLauncher.launchWithTab(
                    dialog.requireContext(),
                    R.id.art_room,
                )
                dialog.dismissAllowingStateLoss()
            }

            // Type 2 opens the magic_room tab; this branch does not dismiss the dialog.
            2 -> {
                MainActivity.ActivityLauncher.launchWithTab(
                    dialog.requireContext(),
                    R.id.magic_room
                )
            }

            else -> dialog.dismissAllowingStateLoss()
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 2 replaces all pending bits with the single bit executeBindings tests.
            mDirtyFlags = 2
        }
        super.requestRebind()
    }

    init {
        confirmButton.tag = null
        (os[0] as ConstraintLayout).tag = null
        setRootTag(root)
        // Callback number 1 is passed back to onClick as i.
        mCallback13 = ClickListener(this, 1)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // Slots 2 and 3 are mapped by id but not held by this binding.
            sViewsWithIds = SparseIntArray().apply {
                put(R.id.tv_tips, 2)
                put(R.id.iv_logo, 3)
            }
        }
    }

    /**
     * Four slots, 0 through 3: root, confirm button and the two id-mapped views.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        root,
        bindingComponent,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            4,
            null as ViewDataBinding.IncludedLayouts?,
            sViewsWithIds
        )
    )
}
