/*
 * Binds a publish form to a MagicWorkPublishUiState and a dialog click proxy. Setters and
 * invalidateAll set bits in lastNotifiedVersion and request a rebind. executeBindings later takes
 * and clears those bits, then copies the name, hint, avatar visibility, result image and switch
 * state into the views, and attaches the listeners on a full rebind. Two inverse listeners write
 * edited text and switch state back into the same state object, so the views and the object's
 * owner share it. Taps arrive in onClick with a numeric id and act on the dialog held by the click
 * proxy, which is read at tap time.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding.ClickListener as OnClickListener
import app.image.ImageBindingAdapters
import app.lifecycle2.ViewUtils
import app.ui.dialog.MagicWorkPublishDialog
import app.ui.model.CompareMode
import app.ui.model.MagicWorkPublishUiState
import app.ui.model.PublishAction
import app.util.KeyboardUtils
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo
import com.pelnoren.bkfire.club.app.ui.state.MagicWorkPublishInfo
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

/**
 * Slots 0 to 7 of os are the eight views whose tags init clears (for example saveButton is os[7]
 * and the root is os[0]). Slots 8 to 18 are the views listed in viewsWithIds, so the size 19
 * passed to mapBindings covers the highest slot, 18.
 */
class MagicWorkPublishBinding private constructor(bindingComponent: DataBindingComponent?, root: View, os: Array<Any?>) : SettingsFormBinding(bindingComponent, root, os[7] as MaterialButton, os[14] as ConstraintLayout, os[9] as ConstraintLayout, os[5] as AppCompatEditText, os[3] as ShapeableImageView, os[2] as ShapeableImageView, os[17] as ShapeableImageView, os[6] as MaterialSwitch, os[11] as TabLayout, os[1] as MaterialTextView), OnClickListener.Listener {
    /**
     * Attached to enabledSwitch only on a full rebind; it copies isChecked into
     * settingsItem.showPrompt.
     */
    val checkedChangedListener: InverseBindingListener = CheckedChangedListener()
    /**
     * Carries id 2 in onClick and is attached to ivWorkCover.
     */
    val ivWorkCallback: OnClickListener
    // Dirty bits: 1 = settings item, 2 = click handler, 4 = full rebind
    var lastNotifiedVersion: Long = -1
    /**
     * Attached to nameInput as a text watcher; it copies each edit into
     * settingsItem.magicWorkName.
     */
    val tvMagicWorkNameandroidTextAttrChanged: InverseBindingListener = TextChangedListener()
    /**
     * Id 1, attached to titleText; id 3 below is attached to saveButton.
     */
    val tvTitleAddonicCreateandroidOnClickListener: OnClickListener
    val tvTitlecntameandroidOnClickListener: OnClickListener
    val ivWorkCover: ShapeableImageView

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewsWithIds))

    init {
        saveButton.tag = null
        nameInput.tag = null
        firstAvatar.tag = null
        secondAvatar.tag = null
        (os[0] as ConstraintLayout).tag = null
        ivWorkCover = os[4] as ShapeableImageView
        ivWorkCover.tag = null
        enabledSwitch.tag = null
        titleText.tag = null
        // setRootTag ties the root view to this binding; the three callbacks carry the ids that
        // onClick switches on.
        setRootTag(root)
        ivWorkCallback = OnClickListener(this, 2)
        tvTitlecntameandroidOnClickListener = OnClickListener(this, 3)
        tvTitleAddonicCreateandroidOnClickListener = OnClickListener(this, 1)
        // Runs last because it sets bit 4 and requests the first rebind, which needs every
        // listener field above to be assigned already.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        // Any non-zero bit means executeBindings still has work to do.
        synchronized(this) { if (lastNotifiedVersion != 0L) return true }
        return false
    }

    override fun invalidateAll() {
        // Assigns rather than ORs, because bit 4 alone drives both the listener block and the
        // value block (mask 5) in executeBindings.
        synchronized(this) { lastNotifiedVersion = 4L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Id 106 is settingsItem and id 19 is clickHandler; any other id returns false so the caller
     * knows it was not accepted here.
     */
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        when (variableId) {
            106 -> {
                setSettingsItem(variableValue as MagicWorkPublishUiState?)
                return true
            }
            19 -> {
                setClickHandler(variableValue as MagicWorkPublishDialog.ClickProxy?)
                return true
            }
            else -> return false
        }
    }

    override fun setSettingsItem(settingsItem: MagicWorkPublishUiState?) {
        // Bit 1 makes the next executeBindings recopy values from the new state; listeners stay as
        // already attached.
        this.settingsItem = settingsItem
        synchronized(this) {
            lastNotifiedVersion = lastNotifiedVersion or 0x1L
        }
        notifyPropertyChanged(106)
        super.requestRebind()
    }

    override fun setClickHandler(clickHandler: MagicWorkPublishDialog.ClickProxy?) {
        // Bit 2 triggers no view update in executeBindings, because onClick reads clickHandler at
        // tap time.
        this.clickHandler = clickHandler
        synchronized(this) {
            lastNotifiedVersion = lastNotifiedVersion or 0x2L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Bits are taken and zeroed under the lock, so a setter that runs while views are being
        // updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = lastNotifiedVersion
            lastNotifiedVersion = 0
        }
        val settingsItem = this.settingsItem
        // Non-zero when bit 1 (new state) or bit 4 (full rebind) is set.
        val settingsChanged = dirtyFlags and 5L
        val defaultMagicWorkName: String?
        val magicWorkName: String?
        val showPrompt: Boolean
        val resultImageUrl: String?
        val originalVisibility: Int
        val compareVisibility: Int
        if (settingsChanged != 0L) {
            val publishModel: CompareMode?
            val publishInfo: MagicWorkPublishInfo?
            if (settingsItem != null) {
                publishModel = settingsItem.publishModel
                defaultMagicWorkName = settingsItem.defaultMagicWorkName
                magicWorkName = settingsItem.magicWorkName
                showPrompt = settingsItem.showPrompt
                publishInfo = settingsItem.publishInfo
            } else {
                publishInfo = null
                publishModel = null
                defaultMagicWorkName = null
                magicWorkName = null
                showPrompt = false
            }
            val isOriginal = publishModel == CompareMode.Original
            val isCompare = publishModel == CompareMode.Compare
            if (settingsChanged != 0L) {
                dirtyFlags = dirtyFlags or if (isOriginal) 16L else 8L
            }
            if (dirtyFlags and 5L != 0L) {
                dirtyFlags = dirtyFlags or if (isCompare) 64L else 32L
            }
            val resultImageInfo: ServiceImageInfo? = if (publishInfo != null) publishInfo.resultImageInfo else null
            // Example: Compare gives firstAvatar VISIBLE and secondAvatar GONE, Original gives the
            // reverse, and any other mode hides both.
            originalVisibility = if (isOriginal) View.VISIBLE else View.GONE
            compareVisibility = if (isCompare) View.VISIBLE else View.GONE
            resultImageUrl = if (resultImageInfo != null) resultImageInfo.url else null
        } else {
            // These values never reach a view, since the block that writes them needs the same bit
            // 1 or 4.
            resultImageUrl = null
            defaultMagicWorkName = null
            magicWorkName = null
            originalVisibility = 0
            compareVisibility = 0
            showPrompt = false
        }
        // Listeners are attached only on a full rebind, never on a plain state change.
        if (dirtyFlags and 0x4L != 0L) {
            ViewUtils.setOnClick(saveButton, null, tvTitlecntameandroidOnClickListener)
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, tvMagicWorkNameandroidTextAttrChanged)
            ViewUtils.setOnClick(ivWorkCover, null, ivWorkCallback)
            CompoundButtonBindingAdapter.setListeners(enabledSwitch, null, checkedChangedListener)
            ViewUtils.setOnClick(titleText, null, tvTitleAddonicCreateandroidOnClickListener)
        }
        if (dirtyFlags and 0x5L != 0L) {
            nameInput.hint = defaultMagicWorkName
            // Writing the text can trigger the text watcher, which stores the same string back
            // into settingsItem.magicWorkName.
            TextViewBindingAdapter.setText(nameInput, magicWorkName)
            firstAvatar.setVisibility(compareVisibility)
            secondAvatar.setVisibility(originalVisibility)
            // The result image is loaded into secondAvatar even when that avatar is GONE; a null
            // publishInfo or resultImageInfo passes a null url.
            ImageBindingAdapters.loadImage(secondAvatar, resultImageUrl, null, null)
            CompoundButtonBindingAdapter.setChecked(enabledSwitch, showPrompt)
        }
    }

    /**
     * Ids come from the callback fields: 1 is titleText, 2 is ivWorkCover and 3 is saveButton.
     * With no clickHandler set, every tap does nothing.
     */
    override fun onClick(n: Int, view: View) {
        if (n != 1) {
            if (n != 2) {
                if (n == 3) {
                    val holder = clickHandler
                    if (holder != null) {
                        // Sends the reset action through the intent handler of the dialog's view
                        // model.
                        holder.dialog.viewModel.intentHandler.value.handle(PublishAction.PublishReset)
                    }
                }
            } else {
                val holder = clickHandler
                if (holder != null) {
                    val dialog = holder.dialog
                    // A cover tap shows the mode panel, hides the publish panel and closes the
                    // keyboard. The cast assumes the dialog's binding is a SettingsFormBinding; any
                    // other type throws.
                    val clPublishMode = (dialog.binding as SettingsFormBinding).clPublishMode
                    ViewUtils.show(clPublishMode)
                    val clPublish = (dialog.binding as SettingsFormBinding).clPublish
                    ViewUtils.hide(clPublish)
                    val clPublishPanel = (dialog.binding as SettingsFormBinding).clPublish
                    KeyboardUtils.hideKeyboard(clPublishPanel)
                }
            }
        } else {
            // A title tap reverses the cover tap: it hides the mode panel and shows the publish
            // panel, leaving the keyboard alone.
            val holder = clickHandler
            if (holder != null) {
                val dialog = holder.dialog
                val clPublishMode = (dialog.binding as SettingsFormBinding).clPublishMode
                ViewUtils.hide(clPublishMode)
                val clPublish = (dialog.binding as SettingsFormBinding).clPublish
                ViewUtils.show(clPublish)
            }
        }
    }

    private inner class TextChangedListener : InverseBindingListener {
        override fun onChange() {
            // Reads the current text as a String and stores it only when a state object is bound;
            // with none, the edit stays only in the view.
            val res = TextViewBindingAdapter.getTextString(nameInput)
            val item = settingsItem
            if (item != null) {
                item.magicWorkName = res
            }
        }
    }

    private inner class CheckedChangedListener : InverseBindingListener {
        override fun onChange() {
            // Stores the switch state only when a state object is bound.
            val item = enabledSwitch.isChecked
            val settings = settingsItem
            if (settings != null) {
                settings.showPrompt = item
            }
        }
    }

    companion object {

        /**
         * Maps view ids to os slots 8 to 18 for mapBindings and is filled once, before any binding
         * is built.
         */
        val viewsWithIds: SparseIntArray

        init {
            viewsWithIds = SparseIntArray()
            viewsWithIds.put(R.id.space_nav, 8)
            viewsWithIds.put(R.id.cl_publish_mode, 9)
            viewsWithIds.put(R.id.fl_switch, 10)
            viewsWithIds.put(R.id.tab_layout, 11)
            viewsWithIds.put(R.id.tab_compare, 12)
            viewsWithIds.put(R.id.tab_original, 13)
            viewsWithIds.put(R.id.cl_publish, 14)
            viewsWithIds.put(R.id.space_toolbar, 15)
            viewsWithIds.put(R.id.card_work_info, 16)
            viewsWithIds.put(R.id.iv_work, 17)
            viewsWithIds.put(R.id.tv_work_name_title, 18)
        }
    }
}
