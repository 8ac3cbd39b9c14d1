/*
 * Binds the crop-image layout's views and sends their clicks to the activity held by a
 * StrengthListener. The public constructor maps the inflated tree into an eleven-slot array. It
 * passes six of those views to the parent binding and wraps four clickable views in ClickListener
 * callbacks numbered 1 to 4. Setting the listener or invalidating marks dirty bits and requests a
 * rebind. executeBindings then reads and clears the bits under the instance lock, and attaches the
 * click callbacks only when the invalidate-all bit 2 is present. onClick dispatches on the
 * callback number and returns early while no listener is set.
 */
package app.databinding

import android.graphics.drawable.ColorDrawable
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.ClickListener
import app.lifecycle2.launchInActivity
import app.lifecycle2.ViewUtils
import app.storage.UserSession
import app.util.dpToPx
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.CropClickOkCoroutine
import com.pelnoren.bkfire.club.app.ui.activity.CropImageActivity
import com.pelnoren.bkfire.club.app.ui.widget.RedrawStrengthView
import com.github.xs93.crop.image.CropImageView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

/**
 * Slots 1, 2, 3, 5, 7 and 10 go to the parent binding, slot 4 is kept here as cancelButton, and
 * slot 0 is the root ConstraintLayout.
 */
class CropImageBinding2 private constructor(
    root: View,
    bindingComponent: DataBindingComponent?,
    os: Array<Any?>
) : CropImageBinding(
    bindingComponent, root,
    os[2] as ConstraintLayout,
    os[5] as CropImageView,
    os[3] as ShapeableImageView,
    os[10] as RedrawStrengthView,
    os[7] as RecyclerView,
    os[1] as MaterialToolbar
), ClickListener.ClickHandler {
    val cancelButton: MaterialButton
    val mCallback11: ClickListener?
    val mCallback12: ClickListener?
    val mCallback10: ClickListener?
    val mCallback9: ClickListener?

    // bit 1: cropListener, bit 2: invalidate all
    var mDirtyFlags: Long = -1L


    /**
     * This sets only bit 1, which executeBindings never acts on by itself. A later listener change
     * reattaches nothing, but onClick reads cropListener at click time, so the new listener still
     * takes effect.
     */
    override fun setCropListener(cropListener: CropImageActivity.StrengthListener?) {
        this.cropListener = cropListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var j: Long

        // Snapshotting and clearing under the same lock the setters use means a flag set while
        // bindings run stays set for the next pass.
        synchronized(this) {
            j = mDirtyFlags
            mDirtyFlags = 0
        }

        // Bit 2 comes only from invalidateAll, so click handlers are attached on the first bind or
        // after an explicit invalidate.
        if (j and 2L != 0L) {
            ViewUtils.setOnClick(contentLayout, null, mCallback9)
            ViewUtils.setOnClick(previewImage, null, mCallback12)
            ViewUtils.setOnClick(cancelButton, null, mCallback11)
            ViewUtils.setNavigationClick(toolbar, mCallback10)
        }
    }

    override fun onClick(i: Int, w: View?) {
        when (i) {
            1 -> {
                val cropListener = this.cropListener ?: return
                cropListener.activity.finish()
            }

            // Callback 3 belongs to previewImage and opens the strength hint popup below it.
            3 -> {
                val cropListener = this.cropListener ?: return
                val activity = cropListener.activity
                val hintView = (activity.binding as CropImageBinding).previewImage
                val maxWidth = activity.dpToPx(375.0f)
                val hintBinding = ViewDataBinding.inflateInternal<AvatarLayoutBinding>(
                    LayoutInflater.from(activity),
                    R.layout.layout_redraw_strength_hint, null, false,
                    DataBindingUtil.getDefaultComponent()
                )
                val hintRoot = hintBinding.root
                // measure up front, at most 375dp wide, so the popup can be positioned by its size
                hintRoot.measure(
                    View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // The -2 values are WRAP_CONTENT for width and height, and true makes the window
                // focusable.
                val window = PopupWindow(hintRoot, -2, -2, true)
                // A transparent background together with outside-touchable lets a tap outside the
                // popup dismiss it.
                window.setBackgroundDrawable(ColorDrawable(0))
                window.isOutsideTouchable = true
                window.isFocusable = true
                activity.strengthHintWindow = window
                // Posting defers the show until the view's message queue runs, after the current
                // layout pass.
                hintView.post { window.showAsDropDown(hintView) }
            }

            // Callback 4 is wired to cancelButton and launches CropClickOkCoroutine in the
            // activity.
            4 -> {
                val cropListener = this.cropListener ?: return
                val activity = cropListener.activity
                activity.launchInActivity(CropClickOkCoroutine(activity))
            }
            // Callback 2 is wired to contentLayout.
            2 -> {
                val cropListener = this.cropListener ?: return
                // For a VIP user this click does nothing.
                if (!UserSession.isVip()) {
                    cropListener.activity.showSubscribeDialog()
                }
            }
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
            // This assigns rather than ORs, so a pending bit 1 is dropped; bit 1 triggers no work
            // anyway.
            mDirtyFlags = 2
        }
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // Id 19 is the only variable this binding accepts; any other id returns false and
            // changes nothing.
            19 -> {
                setCropListener(variable as CropImageActivity.StrengthListener?)
            }

            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    init {
        contentLayout.tag = null
        previewImage.tag = null
        (os[0] as ConstraintLayout).tag = null
        this.cancelButton = os[4] as MaterialButton
        cancelButton.tag = null
        toolbar.tag = null
        setRootTag(root)
        // The numbers are what onClick switches on: 4 for cancel, 3 for preview, 1 for toolbar
        // navigation and 2 for contentLayout.
        mCallback11 = ClickListener(this, 4)
        mCallback12 = ClickListener(this, 3)
        mCallback10 = ClickListener(this, 1)
        mCallback9 = ClickListener(this, 2)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // Maps layout ids to array slots for mapBindings; slots 5, 7 and 10 reach the parent
            // binding, while 6, 8 and 9 are mapped but not held here.
            sViewsWithIds = SparseIntArray().apply {
                put(R.id.crop_view, 5)
                put(R.id.txt_aspect_ratio, 6)
                put(R.id.rv_ratio, 7)
                put(R.id.txt_ratio_tips, 8)
                put(R.id.txt_redraw_strength_title, 9)
                put(R.id.rsv_view, 10)
            }
        }
    }

    /**
     * The 11 passed to mapBindings sizes the array to slots 0 through 10, matching the indices
     * used by the private constructor.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        root,
        bindingComponent,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            11,
            null as ViewDataBinding.IncludedLayouts?,
            sViewsWithIds
        )
    )
}
