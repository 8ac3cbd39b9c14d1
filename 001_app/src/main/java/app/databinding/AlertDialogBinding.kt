/*
 * Wires an alert dialog's three clickable views to callbacks held by the dialog behind a click
 * handler. The constructor maps the inflated layout into a ten-slot array, clears the views' tags,
 * creates one ClickListener per view with ids 1 to 3 and calls invalidateAll, so the first
 * executeBindings attaches them. The handler itself is read again on every click in handleClick,
 * so replacing it needs no reattaching. mDirtyFlags carries the pending work between the setters
 * and executeBindings and is only touched under the binding's lock.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import app.lifecycle2.ViewUtils as ViewBindingAdapters
import app.binding.ClickListener
import app.ui.dialog.VipAlertDialog

import com.pelnoren.bkfire.club.R
import com.google.android.material.imageview.ShapeableImageView

class AlertDialogBinding private constructor(
        component: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
) : CardBinding(
        component, root, bindings[1] as TextView,
        bindings[2] as TextView, bindings[4] as FrameLayout, bindings[6] as FrameLayout,
        bindings[8] as ShapeableImageView, bindings[3] as ShapeableImageView,
        bindings[5] as TextView
), ClickListener.ClickHandler {

    /**
     * Bit 1 marks a new click handler and bit 2 a full rebind; the starting value -1 has every bit
     * set until init's invalidateAll replaces it with 2.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val clickListener1: ClickListener?
    @JvmField
    val clickListener2: ClickListener?
    @JvmField
    val clickListener3: ClickListener?

    init {
        btnPositive.tag = null
        btnNegative.tag = null
        ivNeutral.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(root)
        // Ids 1, 2 and 3 pair with btnPositive, btnNegative and ivNeutral in executeBindings.
        clickListener3 = ClickListener(this, 3)
        clickListener1 = ClickListener(this, 1)
        clickListener2 = ClickListener(this, 2)
        // Must run after the listeners exist, since the rebind it requests passes them to
        // bindClick.
        invalidateAll()
    }

    /**
     * Slots 0 to 3 come from the views' binding tags and 4 to 9 from sViewsWithIds, so slot 0 is
     * the root layout.
     */
    constructor(root: View, component: DataBindingComponent?) : this(
            component, root, ViewDataBinding.mapBindings(component, root, 10, null, sViewsWithIds)
    )

    /**
     * Sets only bit 1, which executeBindings never tests, so no view is updated; the next click
     * simply picks up the new handler.
     */
    override fun setClickHandler(listener: VipAlertDialog.VipAlertListener?) {
        this.clickHandler = listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * Ids 1, 2 and 3 are the positive button, negative button and neutral icon. A null listener or dialog callback
     * makes the click do nothing; the clicked view is passed through.
     */
    override fun handleClick(sourceId: Int, callbackArg: View?) {
        when (sourceId) {
            1 -> {
                val listener = this.clickHandler
                if (listener != null) {
                    val dialog = listener.dialog
                    val titleClickListener = dialog.positiveListener
                    if (titleClickListener != null) {
                        titleClickListener.invoke(dialog, callbackArg!!)
                    }
                }
            }
            2 -> {
                val listener = this.clickHandler
                if (listener != null) {
                    val dialog = listener.dialog
                    val subtitleClickListener = dialog.negativeListener
                    if (subtitleClickListener != null) {
                        subtitleClickListener.invoke(dialog, callbackArg!!)
                    }
                }
            }
            3 -> {
                val listener = this.clickHandler
                if (listener != null) {
                    val dialog = listener.dialog
                    val imageClickListener = dialog.neutralListener
                    if (imageClickListener != null) {
                        imageClickListener.invoke(dialog, callbackArg!!)
                    }
                }
            }
        }
    }

    /**
     * Flags are copied and cleared under the lock and the views updated outside it, so a setter
     * running meanwhile leaves fresh bits for another pass. Example: after invalidateAll the copy
     * is 2, 2 and 2 is nonzero, and all three listeners are attached; after setClickHandler alone
     * the copy is 1 and nothing is reattached.
     */
    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 2L != 0L) {
            ViewBindingAdapters.bindClick(this.btnPositive, null, this.clickListener1)
            ViewBindingAdapters.bindClick(this.btnNegative, null, this.clickListener2)
            ViewBindingAdapters.bindClick(this.ivNeutral, null, this.clickListener3)
        }
    }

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
            mDirtyFlags = 2L
        }
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Any id other than 19 returns false, telling the caller the variable does not belong to this
     * layout.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (19 == variableId) {
            this.setClickHandler(value as VipAlertDialog.VipAlertListener?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.fl_content, 4)
            put(R.id.tv_alert_tips, 5)
            put(R.id.fl_custom_content, 6)
            put(R.id.content_bottom, 7)
            put(R.id.iv_logo, 8)
            put(R.id.space_content_top, 9)
        }
    }
}
