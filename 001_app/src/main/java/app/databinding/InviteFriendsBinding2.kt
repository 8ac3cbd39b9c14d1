/*
 * Binds an invite-friends screen where one image finishes the activity, the other opens a rules
 * dialog, and a Space view's height follows the top padding of an observable item. setItem
 * registers the item as observed field 0, so its property changes reach onFieldChange and
 * onChangeItem, which only set dirty bits; executeBindings later reads the bits and updates the
 * views. Click listeners are attached on a full rebind and read the current click handler when a
 * click happens. mDirtyFlags links these steps and is only touched under the binding's lock.
 */
package app.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView

import app.lifecycle2.ViewUtils as ViewBindingAdapters
import app.binding.ClickListener
import app.padding.ContentPadding
import app.padding.ContentPaddingObservable
import app.ui.dialog.InviteFriendsRuleDialog
import app.util.showDialogAllowingStateLoss

import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.InviteFriendsActivity
import com.google.android.material.imageview.ShapeableImageView

class InviteFriendsBinding2 private constructor(
        component: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
) : InviteFriendsBinding(
        component, root, bindings[0] as ConstraintLayout, bindings[4] as RecyclerView, bindings[1] as Space
), ClickListener.ClickHandler {

    /**
     * Bits: 1 item replaced or its field 0 changed, 2 click handler replaced, 4 item field 26
     * changed, 8 full rebind; -1 sets all bits until init's invalidateAll replaces it with 8.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val imageTop: ShapeableImageView
    @JvmField
    val imageBottom: ShapeableImageView
    @JvmField
    val clickListener1: ClickListener?
    @JvmField
    val clickListener2: ClickListener?

    init {
        rootLayout.tag = null
        imageTop = bindings[2] as ShapeableImageView
        imageTop.tag = null
        imageBottom = bindings[3] as ShapeableImageView
        imageBottom.tag = null
        spaceView.tag = null
        setRootTag(root)
        clickListener1 = ClickListener(this, 1)
        clickListener2 = ClickListener(this, 2)
        invalidateAll()
    }

    /**
     * Slots 0 to 3 come from binding tags (root, Space, both images) and slot 4, the RecyclerView,
     * from sViewsWithIds.
     */
    constructor(root: View, component: DataBindingComponent?) : this(
            component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds)
    )

    /**
     * Bit 2 lies outside both masks in executeBindings, 0xd and 0x8, so no view is updated;
     * handleClick reads the handler when a click occurs.
     */
    override fun setClickHandler(handler: InviteFriendsActivity.InviteFriendsPresenter?) {
        this.clickHandler = handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun setItem(item: ContentPaddingObservable?) {
        // Registering before storing the field routes later changes of this item to onFieldChange
        // with local id 0.
        updateRegistration(0, item)
        this.item = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(97)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeItem(`object` as ContentPaddingObservable?, fieldId)
        }
        return false
    }

    /**
     * Fields 0 and 26 both lead to a padding recompute through different bits; any other field id
     * returns false.
     */
    private fun onChangeItem(item: ContentPaddingObservable?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                }
                return true
            }
            26 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 4L
                }
                return true
            }
        }
        return false
    }

    /**
     * With a null handler neither click does anything; the dialog gets an empty Bundle as its
     * arguments.
     */
    override fun handleClick(sourceId: Int, callbackArg: View?) {
        when (sourceId) {
            1 -> {
                val handler = this.clickHandler
                if (handler != null) {
                    handler.activity.finish()
                }
            }
            2 -> {
                val handler = this.clickHandler
                if (handler != null) {
                    val bundle = Bundle()
                    val dialog = InviteFriendsRuleDialog()
                    dialog.arguments = bundle
                    val supportFragmentManager: FragmentManager = handler.activity.supportFragmentManager
                    dialog.showDialogAllowingStateLoss(supportFragmentManager, "InviteFriendRuleDialog")
                }
            }
        }
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item = this.item
        // 0xd joins bits 1, 4 and 8. Example: a field 26 change leaves 4; 4 and 0xd is 4, so the
        // Space is resized, while 4 and 0x8 is 0, so listeners are not attached again.
        val itemDirtyFlags = dirtyFlags and 0xdL
        val paddingItem: Int
        if (itemDirtyFlags != 0L) {
            val padding: ContentPadding? = if (item != null) item.padding else null
            // A null item or null padding gives height 0.
            paddingItem = if (padding != null) padding.top else 0
        } else {
            paddingItem = 0
        }
        if (dirtyFlags and 0x8L != 0L) {
            ViewBindingAdapters.bindClick(this.imageTop, null, this.clickListener1)
            ViewBindingAdapters.bindClick(this.imageBottom, null, this.clickListener2)
        }
        if (itemDirtyFlags != 0L) {
            ViewBindingAdapters.bindHeight(paddingItem, this.spaceView)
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
            mDirtyFlags = 8L
        }
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (97 == variableId) {
            this.setItem(value as ContentPaddingObservable?)
        } else if (19 == variableId) {
            this.setClickHandler(value as InviteFriendsActivity.InviteFriendsPresenter?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.rv_record_list, 4)
        }
    }
}
