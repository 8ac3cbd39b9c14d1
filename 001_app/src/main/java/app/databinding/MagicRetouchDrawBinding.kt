/*
 * Binds the draw-and-retouch screen layout: it attaches five click handlers to the toolbar, undo
 * and redo buttons, colour button and confirm button, and pushes undo/redo state and bottom
 * padding into the views. Each setter records a bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. Clicks return through onClick by integer id and act on the presenter's
 * activity, so they do nothing while presenter is null. The tool observable is registered at slot
 * 0, and its change callbacks arrive in onFieldChange.
 */
package app.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.Space
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.ViewBindingAdapter
import app.binding.ClickListener
import app.flow2.DrawBoardReset
import app.lifecycle2.ViewUtils
import app.lifecycle2.launchInActivity
import app.padding.ContentPaddingObservable
import app.ui.dialog.ResetImageDialog
import app.util.showDialogAllowingStateLoss
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchDrawClickNextCoroutine
import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchDrawImageActivity
import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchDrawImageActivity.Companion.fadeInToolbar
import com.pelnoren.bkfire.club.app.widget.DrawingBoardView
import com.pelnoren.bkfire.club.common.weight.StatusBarView
import com.github.xs93.checkableview.CheckableImageView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

/**
 * bindings is the array filled by mapBindings; each index cast here must hold a view of that type,
 * or the cast throws ClassCastException.
 */
class MagicRetouchDrawBinding private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    bindings: Array<Any?>,
) : DrawImageBinding(
    bindingComponent, view,
    bindings[8] as ConstraintLayout,
    bindings[7] as DrawingBoardView,
    bindings[4] as CheckableImageView,
    bindings[3] as CheckableImageView,
    bindings[10] as ShapeableImageView,
    bindings[5] as ShapeableImageView,
    bindings[11] as AppCompatSeekBar,
    bindings[1] as MaterialToolbar,
), ClickListener.ClickHandler {

    /**
     * 脏标记位，每一位对应一个需要重新绑定的变量
     */
    var dirtyFlags: Long = -0x1L

    val mRoot: ConstraintLayout
    val confirmButton: MaterialButton

    // 点击事件
    val mBack: ClickListener
    val mRedo: ClickListener
    val mReset: ClickListener
    val mNext: ClickListener
    val mUndo: ClickListener

    /**
     * Runs after dirtyFlags is initialised to -1, so the invalidateAll call at its end replaces
     * that value with only the 0x20 bit.
     */
    init {
        val space9 = bindings[9] as Space
        val statusBarView = bindings[6] as StatusBarView
        undoButton.setTag(null)
        redoButton.setTag(null)
        this.colorButton.setTag(null)
        this.mRoot = bindings[0] as ConstraintLayout
        this.mRoot.setTag(null)
        this.confirmButton = bindings[2] as MaterialButton
        this.confirmButton.setTag(null)
        this.toolbar.setTag(null)
        setRootTag(view)
        // The integers must equal the onClick branch ids. executeBindings attaches mRedo to
        // redoButton, mUndo to undoButton and mReset to colorButton, so colorButton opens the
        // reset dialog.
        mBack = ClickListener(this, 1)
        mRedo = ClickListener(this, 3)
        mReset = ClickListener(this, 5)
        mNext = ClickListener(this, 2)
        mUndo = ClickListener(this, 4)
        //请求执行Rebind
        invalidateAll()
    }

    // 1 返回, 2 下一步, 3 画笔, 4 橡皮擦, 5 重置
    override fun onClick(handlerClick: Int, view: View) {
        // Every branch reads presenter at click time, so a click before setPresenter, or after it
        // is set to null, is ignored.
        when (handlerClick) {
            1 -> presenter?.let {
                it.activity.finish()
            }
            2 -> presenter?.let {
                val activity = it.activity
                // clickNext runs in a coroutine started through launchInActivity, so onClick
                // returns before it finishes.
                activity.launchInActivity { MagicRetouchDrawClickNextCoroutine(activity).clickNext() }
            }
            3 -> presenter?.let {
                val activity = it.activity
                // Setting redoEnabled true raises bit 0x8, so the next executeBindings checks
                // redoButton and unchecks undoButton; branch 4 does the reverse with false.
                activity.binding.setRedoEnabled(true)
                activity.binding.drawingBoard.setPaintModel(DrawingBoardView.PaintModel.PAINT)
                activity.fadeInToolbar()
            }
            4 -> presenter?.let {
                val activity = it.activity
                activity.binding.setRedoEnabled(false)
                activity.binding.drawingBoard.setPaintModel(DrawingBoardView.PaintModel.ERASER)
                activity.fadeInToolbar()
            }
            5 -> presenter?.let {
                val activity = it.activity
                val resetDialog = activity.resetDialog
                // A dialog that exists but is not showing falls through and is replaced by a new
                // instance.
                if (resetDialog != null && resetDialog.dialog != null) {
                    val dialog = resetDialog.dialog
                    // 重置弹窗正在显示时不再重复弹出
                    if (dialog != null && dialog.isShowing) {
                        return
                    }
                }
                val bundle = Bundle()
                val dialogFragment = ResetImageDialog()
                dialogFragment.arguments = bundle
                dialogFragment.onSure = DrawBoardReset(activity)
                // Storing the new fragment on the activity is what lets the showing check above
                // find it on the next click.
                activity.resetDialog = dialogFragment
                dialogFragment.showDialogAllowingStateLoss(activity.supportFragmentManager,
                    "MagicRetouchDrawImageResetDialog"
                )
            }
        }
    }

    override fun setTool(value: ContentPaddingObservable?) {
        // Registers value at observer slot 0 so its property changes reach onFieldChange with
        // index 0; any earlier tool in that slot is replaced.
        updateRegistration(0, value)
        this.tool = value
        synchronized(this) {
            // Bit 0x1 is part of the 0x31 mask in executeBindings, which reapplies mRoot's bottom
            // padding.
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(97)
        super.requestRebind()
    }

    override fun setPresenter(value: MagicRetouchDrawImageActivity.DrawImageCallback?) {
        this.presenter = value
        synchronized(this) {
            // Bit 0x2 is in none of executeBindings' masks; presenter is only read when a click
            // arrives.
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun setUndoEnabled(value: Boolean) {
        this.undoEnabled = value
        synchronized(this) {
            // Bit 0x4 is part of the 0x24 mask, which sets confirmButton's tint and enabled state.
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(42)
        super.requestRebind()
    }

    override fun setRedoEnabled(value: Boolean) {
        this.redoEnabled = value
        synchronized(this) {
            // Bit 0x8 is part of the 0x28 mask, which sets the checked state of undoButton and
            // redoButton.
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(64)
        super.requestRebind()
    }

    /**
     * 检查是否存在任何待处理的绑定。
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts, including 0x2 from setPresenter, even though executeBindings
            // applies nothing for it.
            return if (dirtyFlags != 0x0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * 将所有绑定标记为无效
     */
    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; 0x20 alone matches every mask in executeBindings (0x24,
            // 0x28, 0x20, 0x31), so all view updates and click bindings run.
            dirtyFlags = 0x20L
        }
        super.requestRebind()
    }

    public override fun onFieldChange(index: Int, viewModel: Any?, ruleName: Int): Boolean {
        if (index != 0) {
            return false
        }
        viewModel as ContentPaddingObservable?
        if (ruleName == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
        } else {
            if (ruleName != 26) {
                return false
            }
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
        }
        return true
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Ids match those each setter sends to notifyPropertyChanged; an unknown id returns false
        // and changes nothing, and a value of the wrong type throws on the cast.
        if (97 == variableId) {
            setTool(value as ContentPaddingObservable?)
        } else if (19 == variableId) {
            setPresenter(value as MagicRetouchDrawImageActivity.DrawImageCallback?)
        } else if (42 == variableId) {
            setUndoEnabled(value as Boolean)
        } else {
            if (64 != variableId) {
                return false
            }
            setRedoEnabled(value as Boolean)
        }
        return true
    }

    /**
     * 执行绑定
     *
     * 1、初始化数字副本
     * 2、执行绑定事件
     * 3、执行绑定数据
     *
     */
    public override fun executeBindings() {
        var latestDirtyFlags: Long
        synchronized(this) {
            // Reading and clearing in one synchronized block means a setter that runs during
            // binding leaves fresh bits for the next pass instead of being lost.
            latestDirtyFlags = dirtyFlags
            dirtyFlags = 0x0L
        }
        /** 初始化数字副本 **/
        val lastTool = tool
        val lastUndoEnabled = undoEnabled
        val lastRedoEnabled = redoEnabled
        var viewModelPaddingBottom = 0
        var viewModelConfirmButtonBackgroundTintEnabledInt = 0
        var viewModelConfirmButtonBackgroundTintEnabledBoolean = false

        if (latestDirtyFlags and 0x24L != 0x0L) {
            if (latestDirtyFlags and 0x24L != 0x0L) {
                latestDirtyFlags = if (lastUndoEnabled) {
                    latestDirtyFlags or 0x80L
                } else {
                    latestDirtyFlags or 0x40L
                }
            }

            // Example: undoEnabled true picks color_ffd13a and false picks color_828aa6; the
            // colour is applied further down under the same 0x24 mask.
            viewModelConfirmButtonBackgroundTintEnabledInt = ViewDataBinding.getColorFromResource(
                confirmButton,
                if (lastUndoEnabled) R.color.color_ffd13a else R.color.color_828aa6
            )
        }

        if (latestDirtyFlags and 0x28L != 0x0L) {
            // undoButton gets the opposite of redoEnabled, so exactly one of the two is checked:
            // redoEnabled true leaves redo checked and undo unchecked.
            viewModelConfirmButtonBackgroundTintEnabledBoolean = !lastRedoEnabled
        }

        if (latestDirtyFlags and 0x28L != 0x0L) {
            undoButton.setChecked(viewModelConfirmButtonBackgroundTintEnabledBoolean)
            redoButton.setChecked(lastRedoEnabled)
        }

        if (latestDirtyFlags and 0x20L != 0x0L) {
            // Listeners are attached only on a full invalidate (0x20), which happens once from
            // init unless invalidateAll is called again.
            ViewUtils.bindClick(undoButton, null, mUndo)
            ViewUtils.bindClick(redoButton, null, mRedo)
            ViewUtils.bindClick(colorButton, null, mReset)
            ViewUtils.bindClick(confirmButton, null, mNext)
            ViewUtils.bindNavigationClick(toolbar, mBack)
        }

        if (latestDirtyFlags and 0x31L != 0x0L) {
            if (lastTool != null) {
                // Example: a tool whose padding.bottom is 48 gives bottom padding 48f; a null tool
                // or null padding gives 0.
                viewModelPaddingBottom = lastTool.padding?.bottom ?: 0
            }

            ViewBindingAdapter.setPaddingBottom(mRoot, viewModelPaddingBottom.toFloat())
        }

        if (latestDirtyFlags and 0x24L != 0x0L) {
            // The tint is applied only on API 21 and above, but isEnabled is set on every version.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                confirmButton.backgroundTintList =
                    Converters.convertColorToColorStateList(
                        viewModelConfirmButtonBackgroundTintEnabledInt
                    )
            }
            confirmButton.isEnabled = lastUndoEnabled
        }
    }

    companion object {
        /**
         * Maps layout view ids to binding array slots 6 to 11 for views without a binding tag;
         * slots 0 to 5 are filled from tagged views.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.status_bar, 6)
            sViewsWithIds.put(R.id.draw_board_view, 7)
            sViewsWithIds.put(R.id.cl_paint_width_setting, 8)
            sViewsWithIds.put(R.id.space_dot_center, 9)
            sViewsWithIds.put(R.id.iv_paint_width_dot, 10)
            sViewsWithIds.put(R.id.seekbar, 11)
        }
    }

    /**
     * Public entry point: mapBindings walks view into a 12-slot array, which the private
     * constructor then casts.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        view, bindingComponent,
        ViewDataBinding.mapBindings(
            bindingComponent, view, 12,
            null as ViewDataBinding.IncludedLayouts?, sViewsWithIds
        )
    )
}
