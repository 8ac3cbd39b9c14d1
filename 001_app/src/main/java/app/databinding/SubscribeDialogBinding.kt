/*
 * Binds a subscription dialog layout to a SubscribeEntity, a subscribed flag and a SubscribeDialog
 * handler. Setters store the value, OR a bit into dirtyFlags (0x1 entity, 0x2 subscribed, 0x4
 * handler, 0x8 full rebind) and request a rebind. executeBindings takes and clears the bits and
 * updates the description, icon and switch only when their bits are set. Clicks and switch changes
 * come back through listeners built with fixed source ids and become SubscribeAction intents, page
 * openings or a dismiss through the handler's dialog. The switch is two-way: checkedListener
 * writes its state back through setSubscribed.
 */
package app.databinding

import app.analytics.AnalyticsHelper
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding.CheckedListener
import app.binding.ClickListener
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.SubscribeEntity
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView
import app.ui.dialog.SubscribeDialog
import app.lifecycle2.ViewUtils
import app.ui.model.SubscribeAction
import app.util.AppLinks

/**
 * Slot 0 is the root layout, slots 1 to 8 are tagged views and 9 to 12 come from sViewsWithIds.
 * Slots 6 and 8 become the termsLink and restoreLink fields in the init block.
 */
class SubscribeDialogBinding private constructor(
    _bindingComponent: DataBindingComponent?,
    root: View,
    _ui: Array<Any?>
) : SubscribeBinding(_bindingComponent, root, _ui[7] as ShapeableImageView,
        _ui[4] as MaterialButton,
        _ui[5] as MaterialTextView,
        _ui[9] as FrameLayout,
        _ui[10] as FrameLayout,
        _ui[1] as ShapeableImageView,
        _ui[3] as MaterialSwitch,
        _ui[2] as MaterialTextView
), ClickListener.ClickHandler, CheckedListener.CheckedHandler {

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewsWithIds)
    )

    /**
     * Each listener carries a distinct source id, 1 for the switch and 2 to 6 for clicks. onClick
     * switches on these ids, so they must stay unique and match its branches.
     */
    @JvmField
    val autoRenewListener: CheckedListener? = CheckedListener(this, 1)
    @JvmField
    val closeListener: ClickListener? = ClickListener(this, 5)
    @JvmField
    val privacyListener: ClickListener? = ClickListener(this, 3)
    @JvmField
    val restoreListener: ClickListener? = ClickListener(this, 6)

    @JvmField
    var dirtyFlags: Long = (-1).toLong()

    @JvmField
    val subscribeListener: ClickListener? = ClickListener(this, 2)

    @JvmField
    val termsLink: MaterialTextView
    @JvmField
    val restoreLink: MaterialTextView
    @JvmField
    val termsListener: ClickListener? = ClickListener(this, 4)

    /**
     * Returns false for every field, so no field change here triggers a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Unknown ids return false. Id 34 casts to a non-null Boolean, so passing null throws.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (96 == variableId) {
            setEntity(variable as SubscribeEntity?)
        } else if (34 == variableId) {
            setSubscribed(variable as Boolean)
        } else if (19 == variableId) {
            setPresenter(variable as SubscribeDialog.SubscribeHandler?)
        } else {
            return false
        }
        return true
    }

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

    override fun setEntity(Entity: SubscribeEntity?) {
        this.mEntity = Entity
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(96)
        super.requestRebind()
    }
    override fun setSubscribed(Subscribed: Boolean) {
        this.mSubscribed = Subscribed
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }
    override fun setPresenter(Presenter: SubscribeDialog.SubscribeHandler?) {
        this.mPresenter = Presenter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        var entityDesc: String? = null
        val entity = this.mEntity
        val subscribed = this.mSubscribed

        var dynamicDrawable: Drawable? = null

        // 0x9 is the entity bit 0x1 plus the full-rebind bit 0x8; a null entity sets the
        // description to null.
        if (((dirtyFlags and 0x9L) != 0L)) {
             if (entity != null) {
                 entityDesc = entity.desc
            }
        }
        // 0xa is the subscribed bit 0x2 plus 0x8. Example: after setSubscribed(true) the bits are
        // 0x2, so the icon and switch update. Because 0x2 and 0x9 is 0, the description is kept,
        // and because 0x2 and 0x8 is 0, listeners are not reattached.
        if (((dirtyFlags and 0xaL) != 0L)) {

             if (((dirtyFlags and 0xaL) != 0L)) {
                 if (subscribed) {
                         dirtyFlags = dirtyFlags or 0x20L
                 } else {
                         dirtyFlags = dirtyFlags or 0x10L
                 }
            }

            // The icon follows the flag: true picks the month drawable and false the week
            // drawable, both loaded with the icon view's context.
            dynamicDrawable = AppCompatResources.getDrawable(iconView.getContext(), if (subscribed)
                                                R.drawable.img_subscribe_right_month
                                    else
                                                R.drawable.img_subscribe_right_week
                                    )
        }
        // The listeners are fixed objects, so they are attached only on a full rebind.
        // setListeners hooks both autoRenewListener and checkedListener to the same switch change.
        if ((dirtyFlags and 0x8L) != 0L) {
                    ViewUtils.bindClick(coverView, null, closeListener)
                    ViewUtils.bindClick(actionButton, null, subscribeListener)
                    ViewUtils.bindClick(titleView, null, privacyListener)
                    ViewUtils.bindClick(termsLink, null, termsListener)
                    ViewUtils.bindClick(restoreLink, null, restoreListener)
            CompoundButtonBindingAdapter.setListeners(this.switchView, autoRenewListener, checkedListener)
        }
        if ((dirtyFlags and 0xaL) != 0L) {
                ImageViewBindingAdapter.setImageDrawable(this.iconView, dynamicDrawable)
                // setChecked acts only when the state differs, which keeps the write-back from
                // checkedListener from looping through setSubscribed forever.
                CompoundButtonBindingAdapter.setChecked(this.switchView, subscribed)
        }
        if ((dirtyFlags and 0x9L) != 0L) {
                TextViewBindingAdapter.setText(this.descView, entityDesc)
        }
    }

    /**
     * Every branch reads mPresenter once into a local and does nothing when it is null.
     * requireActivity and requireContext throw if the dialog is no longer attached.
     */
    override fun onClick(sourceId: Int, view: View?) {
            when(sourceId) {
                2 -> {
            // localize variables for thread safety
            val presenter = mPresenter

            // presenter != null
            if (presenter != null) {
                val dialog = presenter.dialog
                dialog.viewModel.intentHandler.value.handle(SubscribeAction.ClickSubscribeIntent(dialog.requireActivity()))
            }
                }
            // Ids 3 and 4 each open a fixed page address with the dialog's context.
            3 -> {
            // localize variables for thread safety
            val presenter = mPresenter

            // presenter != null
            if (presenter != null) {
                val context = presenter.dialog.requireContext()
                AppLinks.openUrl(context, "https://www.app.example/privacy_policy.html")
            }
                }
            4 -> {
            // localize variables for thread safety
            val presenter = mPresenter

            // presenter != null
            if (presenter != null) {
                val context = presenter.dialog.requireContext()
                AppLinks.openUrl(context, "https://www.app.example/tos.html")
            }
                }
            5 -> {
            // localize variables for thread safety
            val presenter = mPresenter

            // presenter != null
            if (presenter != null) {
                // dismissAllowingStateLoss closes the dialog even after its state has been saved,
                // where a plain dismiss would throw.
                presenter.dialog.dismissAllowingStateLoss()
            }
                }
            6 -> {
            // localize variables for thread safety
            val presenter = mPresenter

            // presenter != null
            if (presenter != null) {
                presenter.dialog.viewModel.intentHandler.value.handle(SubscribeAction.RestoreSubscribeIntent)
                AnalyticsHelper.trackEvent("shop_restore", null)
            }
                }
        }
    }
    /**
     * Stores the new switch state on the dialog first, then sends that stored value in a refresh
     * intent. With no handler, the change is dropped.
     */
    override fun onAutoRenewChanged(checked: Boolean) {
            // localize variables for thread safety
            val presenter = mPresenter

            // presenter != null
            if (presenter != null) {
                presenter.dialog.apply {
                    isSelected = checked
                    viewModel.intentHandler.value.handle(SubscribeAction.RefreshCurSubscribeIntent(isSelected))
                }
            }

    }
    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
                            sViewsWithIds.put(R.id.fl_top_img_container, 9)
                            sViewsWithIds.put(R.id.fl_top_title_container, 10)
                            sViewsWithIds.put(R.id.txt_hint_body, 11)
                            sViewsWithIds.put(R.id.txt_hint_body_2, 12)
        }
    }
    /**
     * Invoked by the switch adapter after a check change. The value read goes through
     * setSubscribed, so mSubscribed and dirty bit 0x2 follow the user's toggle.
     */
    @JvmField
    val checkedListener: InverseBindingListener = object: InverseBindingListener {
        override fun onChange() {
            // Pushes the switch state back into subscribed
            val `subscribedGetValue` = this@SubscribeDialogBinding.switchView.isChecked
            this@SubscribeDialogBinding.setSubscribed(`subscribedGetValue`)
        }
    }
    /**
     * Runs after all property initializers above, so every listener exists when invalidateAll
     * queues the first pass. The two link fields are assigned here before their tags are cleared.
     */
    init {
        this.coverView.setTag(null)
        this.actionButton.setTag(null)
        this.titleView.setTag(null)
        this.iconView.setTag(null)
        (_ui[0] as ConstraintLayout).setTag(null)
        this.termsLink = _ui[6] as MaterialTextView
        this.termsLink.setTag(null)
        this.restoreLink = _ui[8] as MaterialTextView
        this.restoreLink.setTag(null)
        this.switchView.setTag(null)
        this.descView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }
}
