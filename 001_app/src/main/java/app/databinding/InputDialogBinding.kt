/*
 * Binds a dialog layout with an edit field, a button and an image to a keyword string and an
 * EditNicknameDialog.Placeholder callback. Each setter ORs its bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes the flags under the lock and updates only the views whose
 * inputs changed. A text watcher on inputView writes each edit back through setKeyword, so keyword
 * follows what the user types. Clicks on the button and the image reach onClick through
 * ClickListener ids 1 and 2. There they either submit the keyword as a nickname change or hide the
 * keyboard and dismiss the dialog.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.pelnoren.bkfire.club.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import app.binding.ClickListener
import app.ui.hideKeyboard
import app.lifecycle2.ViewUtils
import app.ui.dialog.EditNicknameDialog
import app.ui.model.ProfileUiAction

/**
 * Takes the slot array built by mapBindings: slot 1 is the edit field handed to the parent, slots
 * 2 and 3 are the button and image, and slot 0 is the root frame.
 */
class InputDialogBinding private constructor(
    lifecycleOwner: DataBindingComponent?,
    view: View,
    bindings: Array<out Any?>
) : InputEditBinding(
    lifecycleOwner,
    view,
    bindings[1] as AppCompatEditText?
), ClickListener.Listener {

    /**
     * Maps 5 slots from the inflated view, with sViewsWithIds supplying the slot for the title
     * view, which has no binding expression.
     */
    constructor(view: View, lifecycleOwner: DataBindingComponent?) : this(
        lifecycleOwner,
        view,
        ViewDataBinding.mapBindings(lifecycleOwner, view, 5, null, sViewsWithIds)
    )

    // click callbacks
    val mCallback55: ClickListener?
    val mCallback56: ClickListener?

    var mDirtyFlags: Long = -0x1
    val mboundView2: MaterialButton
    val mboundView3: ShapeableImageView

    /**
     * Clears the mapping tags on the bound views, and builds the click listeners before
     * invalidateAll so that the first executeBindings pass can attach them.
     */
    init {
        this.inputView.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        this.mboundView2 = bindings[2] as MaterialButton
        this.mboundView2.setTag(null)
        this.mboundView3 = bindings[3] as ShapeableImageView
        this.mboundView3.setTag(null)
        setRootTag(view)
        // listeners
        mCallback55 = ClickListener(this, 2)
        // Id 1 serves the button (mboundView2) and id 2 the image (mboundView3), as wired in
        // executeBindings; onClick switches on these ids.
        mCallback56 = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Returns true while any bit is set, including the all-ones start value that exists before
     * invalidateAll runs.
     */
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
            // Assigns rather than ORs, so earlier pending bits are replaced; 0x4 is part of every
            // mask in executeBindings, so a full rebind redoes both the text and the listeners.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun setKeyword(keyword: String?) {
        this.keyword = keyword
        synchronized(this) {
            // Trigger rebind for keyword change.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // Notifies with the same id that setVariable routes to setKeyword.
        notifyPropertyChanged(50)
        super.requestRebind()
    }

    override fun setCallback(callback: EditNicknameDialog.Placeholder?) {
        this.callback = callback
        synchronized(this) {
            // Trigger rebind for callback change.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * Copies and zeroes the flags inside the lock, so a setter called during this pass leaves
     * fresh bits for the next pass instead of losing them.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        // field keyword
        val mKeyword: String? = this.keyword

        // Mask 0x5 sets the text when keyword changed (0x1) or on a full rebind (0x4); a callback
        // change alone (0x2) touches no view, because callback is read only at click time.
        if ((dirtyFlags and 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this@InputDialogBinding.inputView, mKeyword)
        }
        // Attaches the watcher and the listeners only on a full rebind; the listeners read keyword
        // and callback when clicked, so later changes need no re-attach.
        if ((dirtyFlags and 0x4L) != 0L) {
            // inverse binding
            TextViewBindingAdapter.setTextWatcher(
                this@InputDialogBinding.inputView,
                null,
                null,
                null,
                mboundView2InputJavaLangStringTrimmedAttrChanged
            )
            ViewUtils.setOnClick(this@InputDialogBinding.mboundView2, null, mCallback56)
            ViewUtils.setOnClick(this@InputDialogBinding.mboundView3, null, mCallback55)
        }
    }

    /* Inverse Binding Event Handlers */

    val mboundView2InputJavaLangStringTrimmedAttrChanged: InverseBindingListener =
        InverseBindingListener {
            // Reads the field text and routes it through setKeyword, so bit 0x1 and a rebind
            // follow every edit.
            val callbackArg_0: String? = TextViewBindingAdapter.getTextString(inputView)
            this@InputDialogBinding.setKeyword(callbackArg_0)
        }

    companion object {

        /**
         * Puts the title view into slot 4, so that mapBindings stores it even though no expression
         * targets it.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.tv_title, 4)
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Returns true only for the two ids it knows; any other id returns false and changes
        // nothing.
        if (50 == variableId) {
            setKeyword(variable as String?)
        }
        else if (19 == variableId) {
            setCallback(variable as EditNicknameDialog.Placeholder?)
        }
        else {
            return false
        }
        return true
    }

    override fun onClick(sourceId: Int, callbackArg_0: View?) {
        when(sourceId) {

            // Image (id 2): hides the keyboard from the dialog's own input field, then dismisses
            // even if state was already saved; nothing happens while callback is null.
            2 -> {
                // callback
                val callback: EditNicknameDialog.Placeholder? = this.callback
                if (callback != null) {
                    val dialog: EditNicknameDialog = callback.dialog
                    val etInput: AppCompatEditText = dialog.binding.inputView
                    etInput.hideKeyboard()
                    dialog.dismissAllowingStateLoss()
                }
            }
            // Button (id 1): sends the current keyword, which may be null, to the view model's
            // event handler as a nickname change; nothing happens while callback is null.
            1 -> {
                // keyword
                val callbackKeyword: String? = this.keyword
                // callback
                val callback: EditNicknameDialog.Placeholder? = this.callback
                if (callback != null) {
                    callback.dialog.viewModel.eventHandler.value.handle(
                        ProfileUiAction.ChangeNicknameUiIntent(callbackKeyword)
                    )
                }
            }
        }
    }
}
