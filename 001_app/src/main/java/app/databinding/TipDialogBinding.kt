/*
 * Binds an alert dialog layout whose three buttons forward clicks to actions stored on the dialog.
 * The only variable is the presenter; its setter marks bit 0x1 and requests a rebind.
 * executeBindings acts only on the 0x2 bit from invalidateAll and attaches the three click
 * handlers. On a click, onClick reads the presenter's dialog and invokes the matching action with
 * the dialog and the clicked view, if that action is set.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.binding.ClickListener
import app.lifecycle2.ViewUtils
import app.ui.dialog.AlertDialog
import com.pelnoren.bkfire.club.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

/**
 * Each index cast must hold a view of that type in the 9-slot array from mapBindings, or the cast
 * throws.
 */
class TipDialogBinding private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    bindings: Array<Any?>,
) :
    ActionSheetBinding(
        bindingComponent, view,
        bindings[1] as MaterialButton,
        bindings[2] as MaterialButton,
        bindings[4] as FrameLayout,
        bindings[6] as FrameLayout,
        bindings[8] as ShapeableImageView,
        bindings[3] as ShapeableImageView,
        bindings[5] as TextView
    ), ClickListener.ClickHandler {

    /**
     * 脏标记位，每一位对应一个需要重新绑定的变量
     */
    var dirtyFlags = -0x1L

    // 点击事件 实例
    val mSelected: ClickListener
    val mMask: ClickListener
    val mAvatarBadge: ClickListener

    init {
        val contentBottom = bindings[7] as Barrier
        this.btnPositive.setTag(null)
        this.btnNegative.setTag(null)
        this.ivNeutral.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        setRootTag(view)
        // These ids must match onClick: mSelected 1 on btnPositive, mMask 2 on btnNegative,
        // mAvatarBadge 3 on ivNeutral.
        mMask = ClickListener(this, 2)
        mAvatarBadge = ClickListener(this, 3)
        mSelected = ClickListener(this, 1)
        //请求执行Rebind
        invalidateAll()
    }

    /**
     * 点击事件
     *    按点击事件 Id 调用弹窗上对应按钮的回调
     *
     * @param handlerClick    点击事件 Id,
     * @param view 点击View
     */
    override fun onClick(handlerClick: Int, view: View) {
        // With presenter null any click is ignored, and with the matching action null the click
        // does nothing.
        when (handlerClick) {
            1 -> {
                presenter?.let {
                    val dialog = it.dialog
                    dialog.positiveAction?.invoke(dialog, view)
                }
            }
            2 -> {
                presenter?.let {
                    val dialog = it.dialog
                    dialog.negativeAction?.invoke(dialog, view)
                }
            }
            3 -> {
                presenter?.let {
                    val dialog = it.dialog
                    dialog.neutralAction?.invoke(dialog, view)
                }
            }
        }
    }

    override fun setPresenter(value: AlertDialog.ButtonClickHandler?) {
        this.presenter = value
        synchronized(this) {
            // Bit 0x1 matches nothing in executeBindings; the presenter is read only when a button
            // is clicked, so replacing it takes effect on the next click.
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Returns true for any set bit, including 0x1, which executeBindings does not act on.
            return if (dirtyFlags != 0x0L) {
                true
            } else false
        }
    }

    /**
     * 将所有绑定标记为无效
     */
    override fun invalidateAll() {
        synchronized(this) {
            // Assigns 0x2 rather than ORing it, and 0x2 is the only bit executeBindings checks, so
            // this is what attaches the click handlers.
            dirtyFlags = 0x2L
        }
        super.requestRebind()
    }

    public override fun onFieldChange(index: Int, viewModel: Any?, ruleName: Int): Boolean {
        // No observable is registered, so there are no field changes to handle.
        return false
    }


    /**
     * 执行绑定
     *
     * 只绑定点击事件
     *
     */
    public override fun executeBindings() {
        var latestDirtyFlags: Long
        synchronized(this) {
            // Reading and clearing under one lock keeps bits raised during binding for the next
            // pass.
            latestDirtyFlags = dirtyFlags
            dirtyFlags = 0x0L
        }
        if (latestDirtyFlags and 0x2L != 0x0L) {
            ViewUtils.bindClick(this.btnPositive, null, mSelected)
            ViewUtils.bindClick(this.btnNegative, null, mMask)
            ViewUtils.bindClick(this.ivNeutral, null, mAvatarBadge)
        }
    }

    companion object {
        /**
         * Maps view ids to slots 4 to 8 of the 9-slot array; slot 7 is the Barrier read in init,
         * and slots 0 to 3 come from tagged views.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.fl_content, 4)
            sViewsWithIds.put(R.id.tv_alert_tips, 5)
            sViewsWithIds.put(R.id.fl_custom_content, 6)
            sViewsWithIds.put(R.id.content_bottom, 7)
            sViewsWithIds.put(R.id.iv_logo, 8)
        }
    }

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        view, bindingComponent,
        ViewDataBinding.mapBindings(
            bindingComponent,
            view,
            9,
            null,
            sViewsWithIds
        )
    )


    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Go through all the variable id
        val variableSet = when (variableId) {
            19 -> {
                setPresenter(value as AlertDialog.ButtonClickHandler?)
                true
            }
            else -> false
        }
        return variableSet
    }
}
