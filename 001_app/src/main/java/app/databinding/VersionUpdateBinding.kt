/*
 * Binds an update dialog's button, description text and logo to a Version and an
 * UpdateDismissListener. setVersion marks bit 1, setUpdateHandler marks bit 2 and invalidateAll
 * marks bit 4. In executeBindings, the mask 5 (version or invalidate-all) sets the button text
 * from the title and the description text. It also sets the visibility of the logo and of the
 * update_close_word view from the version status. Bit 4 alone attaches both click callbacks. Click
 * 1 on the update button opens the version URL, and click 2 on the logo dismisses the dialog.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding.ClickListener
import app.lifecycle2.ViewUtils
import app.util.AppLinks
import app.ui.dialog.UpdateDialog
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Version
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

/**
 * Slot 2 becomes updateButton and slot 1 versionText in the parent, slot 3 is held as logoView and
 * slot 0 is the root layout.
 */
class VersionUpdateBinding private constructor(
    root: View,
    bindingComponent: DataBindingComponent?,
    os: Array<Any?>
) : VersionBinding(
    bindingComponent, root,
    os[2] as MaterialButton,
    os[1] as TextView
), ClickListener.ClickHandler {
    val logoView: ShapeableImageView
    val mCallback15: ClickListener?
    val mCallback16: ClickListener?

    // bit 1: version, bit 2: updateHandler, bit 4: invalidate all
    var mDirtyFlags: Long = -1L


    /**
     * Bit 2 is not tested in executeBindings; onClick reads updateHandler at click time.
     */
    override fun setUpdateHandler(updateHandler: UpdateDialog.UpdateDismissListener?) {
        this.updateHandler = updateHandler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(60)
        super.requestRebind()
    }

    /**
     * Id 110 matches the id setVariable routes to this setter.
     */
    override fun setVersion(version: Version?) {
        this@VersionUpdateBinding.version = version
        synchronized(this) {
            this@VersionUpdateBinding.mDirtyFlags = 1L or this@VersionUpdateBinding.mDirtyFlags
        }
        this@VersionUpdateBinding.notifyPropertyChanged(110)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var j3: Long
        var version: Version?
        var status: Int
        synchronized(this) {
            j3 = mDirtyFlags
            mDirtyFlags = 0
        }
        version = this@VersionUpdateBinding.version
        status = 0
        var text: String? = null
        var text2: String? = null
        var loadComplete = false

        if (j3 and 5L != 0L) {
            // A null version yields status 0, which leaves the logo visible and both texts null.
            status = if (version == null) 0 else version!!.status
            text = version?.title
            text2 = version?.desc

            var j6: Long
            // Status 3 hides the logo while keeping its space (INVISIBLE). Any other status
            // shows it.
            loadComplete = status == 3
            if (j3 and 5L != 0L) {
                j6 = j3 or if (loadComplete) 16L else 8L
            } else {
                j6 = j3
            }

            j3 = j6
            // status is reused to hold a visibility: for example, status 3 gives INVISIBLE and
            // status 1 gives VISIBLE.
            status = if (loadComplete) View.INVISIBLE else View.VISIBLE
        }
        if (j3 and 5L != 0L) {
            TextViewBindingAdapter.setText(this.updateButton, text)
            this.logoView.visibility = status
            // update_close_word is found through the root on each pass and gets the same
            // visibility as the logo.
            root.findViewById<View>(R.id.update_close_word).visibility = status
            TextViewBindingAdapter.setText(this.versionText, text2)
        }
        // Handlers are attached only when invalidateAll has run.
        if (j3 and 4L != 0L) {
            ViewUtils.setOnClick(this@VersionUpdateBinding.updateButton, null, mCallback15)
            ViewUtils.setOnClick(this@VersionUpdateBinding.logoView, null, mCallback16)
        }
    }

    override fun onClick(i: Int, w: View?) {
        // Any callback number other than 1 or 2 is ignored.
        if (i != 1) {
            if (i != 2) {
                return
            }
            val handler: UpdateDialog.UpdateDismissListener = this.updateHandler ?: return
            handler.dialog.dismissAllowingStateLoss()
            return
        }
        // The URL is opened only when a handler exists, because the context comes from the
        // handler's dialog.
        val version = this.version
        val updateHandler2 = this.updateHandler
        if (updateHandler2 != null) {
            val context = updateHandler2.dialog.requireContext()
            AppLinks.openUrl(context, version!!.url)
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
            // Assigning 4 replaces pending bits; 4 matches the mask 5, so the texts and
            // visibilities refresh along with the handlers.
            mDirtyFlags = 4
        }
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // Ids 60 and 110 are accepted; any other id returns false.
            60 -> setUpdateHandler(variable as UpdateDialog.UpdateDismissListener?)
            110 -> setVersion(variable as Version?)
            else -> variableSet = false
        }
        return variableSet
    }

    init {
        updateButton.tag = null
        (os[0] as ConstraintLayout).tag = null
        this.logoView = os[3] as ShapeableImageView
        logoView.tag = null
        versionText.tag = null
        setRootTag(root)
        // Callback 2 goes to logoView and callback 1 to updateButton, matching onClick.
        mCallback16 = ClickListener(this, 2)
        mCallback15 = ClickListener(this, 1)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray().apply {
                // iv_logo maps to slot 4, which this binding does not hold.
                put(R.id.iv_logo, 4)
            }
        }
    }

    /**
     * Five slots, 0 through 4, cover the indices the private constructor reads.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        root,
        bindingComponent,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            5,
            null as ViewDataBinding.IncludedLayouts?,
            sViewsWithIds
        )
    )
}
