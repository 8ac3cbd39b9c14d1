/*
 * Binds an item made of two images, a divider and a colored root to a NewbieGuideModel and a
 * ContentPaddingObservable. The model supplies image resources and two colors, and the
 * observable's padding top is applied to the divider as a top inset. The observable is registered
 * as local field 0, so its property changes come back through onFieldChange and set dirty bits
 * just as setVariable does. executeBindings takes and clears the bits and runs only the steps
 * whose mask they hit.
 */
package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.imageview.ShapeableImageView
import app.lifecycle2.ViewUtils
import app.model.NewbieGuideModel
import app.padding.ContentPadding
import app.padding.ContentPaddingObservable
import app.ui.setShapeableImageSrc
import util.ColorUtils

class ThemeColorItemBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    root: View,
    _ui: Array<Any?>
) : DualImageBinding(_bindingComponent, root, _ui[3] as ShapeableImageView,
        _ui[2] as ShapeableImageView,
        _ui[1] as View
) {

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null)
    )

    @JvmField
    var dirtyFlags: Long = (-1).toLong()
    /**
     * Slot 0 of the mapped array, assigned in the init block.
     */
    @JvmField
    val rootLayout: ConstraintLayout

        public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
            when (localFieldId) {
        0 -> {
            return onChangeImageEventPadding((`object` as ContentPaddingObservable?), fieldId)
        }
            }
            return false
    }
    /**
     * Field id 0 is the data binding notice that the whole object changed and maps to 0x1; id 26
     * maps to 0x4. Any other id returns false and causes no rebind.
     */
    private fun onChangeImageEventPadding(ImageEventPadding: ContentPaddingObservable?, fieldId: Int): Boolean {
        when (fieldId) {
                0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
            // the observable's padding property
            26 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if ( 61 == variableId) {
            this.mImageState = variable as NewbieGuideModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            notifyPropertyChanged(61)
            super.requestRebind()
        } else if ( 97 == variableId) {
            // The new observable is registered as local field 0 in place of the old one before it
            // is stored, so later padding changes reach onFieldChange.
            val imageEvent = variable as ContentPaddingObservable?
            updateRegistration(0, imageEvent)
            this.mImageEvent = imageEvent
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            notifyPropertyChanged(97)
            super.requestRebind()
        } else {
            return false
        }
        return true
    }

    /**
     * 0x8 alone suffices because both masks in executeBindings include it.
     */
    override fun invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        var imageEventPaddingTop = 0

        var imageEventPadding: ContentPadding? = null
        val imageState = this.mImageState
        val imageEvent = this.mImageEvent

        // 0xd is 0x1 (observable replaced), 0x4 (padding changed) and 0x8 (full rebind). Example:
        // a padding change notified as field 26 gives 0x4, so the top is recomputed and applied,
        // while 0x4 and 0xa is 0 and the images stay as they are. A null observable or padding
        // gives a top of 0.
        if (((dirtyFlags and 0xdL) != 0L)) {

                if (imageEvent != null) {
                        // read imageEvent.padding
                        imageEventPadding = imageEvent.padding
                }


                if (imageEventPadding != null) {
                        // read imageEvent.padding.top
                        imageEventPaddingTop = imageEventPadding.top
                }
        }
        // 0xa is the model bit 0x2 plus 0x8. A null bottom image or color skips that view, while
        // topImageRes is passed on even when null.
        if ((dirtyFlags and 0xaL) != 0L) {
                val leftImageRes: Number? = imageState?.bottomImageRes
                if (leftImageRes != null) {
                    this.leftImage.setBackgroundResource(leftImageRes.toInt())
                }
                this.rightImage.setShapeableImageSrc(imageState?.topImageRes)
                val rootColor: Number? = imageState?.backgroundColor
                if (rootColor != null) {
                    // Color values go through ColorUtils.getColor with the target view's context
                    // before they are set.
                    this.rootLayout.setBackgroundColor(ColorUtils.getColor(rootColor.toInt(), this.rootLayout.getContext()))
                }
                val dividerColor: Number? = imageState?.statusBarColor
                if (dividerColor != null) {
                    this.divider.setBackgroundColor(ColorUtils.getColor(dividerColor.toInt(), this.divider.getContext()))
                }
        }
        if ((dirtyFlags and 0xdL) != 0L) {
                ViewUtils.applyTopInset(imageEventPaddingTop, this.divider)
        }
    }
    /**
     * Tags are cleared after mapping, and a full first pass is queued with 0x8.
     */
    init{
        this.leftImage.setTag(null)
        this.rightImage.setTag(null)
        this.rootLayout = _ui[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.divider.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
