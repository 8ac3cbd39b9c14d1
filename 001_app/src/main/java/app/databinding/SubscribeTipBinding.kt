/*
 * Binds an opt-in checkbox and an action button for an agreement tip inside the art room fragment.
 * Ticking the box flows back through an inverse-binding listener into setChecked, which sets bit 0
 * and requests a rebind. executeBindings then recolours the button and mirrors the checked state
 * onto the checkbox. Tapping the button either hides the tip, stores that it should not appear
 * again and may request the newbie guide, or shakes the checkbox while it is unticked.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.Converters
import com.pelnoren.bkfire.club.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import app.analytics.AnalyticsHelper
import app.binding.ClickListener
import app.lifecycle2.ViewUtils
import app.storage.AppConfig2
import app.ui.fragment.ArtRoomFragment
import app.ui.model.ArtUiIntent

/**
 * Slots 1 and 2 go to the parent constructor. Slots 3 to 5 are only read in init and are not
 * stored.
 */
class SubscribeTipBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    localFields: Array<Any?>
) : AgreementBinding(component, root, localFields[2] as MaterialButton, localFields[1] as MaterialCheckBox), ClickListener.ClickHandler {
    /**
     * Carries id 1, but onClick ignores the id because only the action button uses it.
     */
    val mCallback5: ClickListener?
    val mboundView1androidCheckedAttrChanged: InverseBindingListener?

    // bit 0: checkedState, bit 1: presenter, bit 2: first binding
    var mDirtyFlags: Long = -1L

    /**
     * Scans the view for 6 binding slots, including the three id-only views from sViewsWithIds.
     */
    constructor(view: View, binding: DataBindingComponent?): this(binding, view, ViewDataBinding.mapBindings(binding, view, 6, null, sViewsWithIds)) {
    }

    init {
        val cardRoot: MaterialCardView = localFields[3] as MaterialCardView
        val ivLogo: ImageView = localFields[5] as ImageView
        val tvTips: TextView = localFields[4] as TextView
        actionButton.tag = null
        optInCheckBox.tag = null
        (localFields[0] as ConstraintLayout).tag = null
        setRootTag(root)
        mCallback5 = ClickListener(this, 1)
        // Pushes the checkbox's current state into setChecked after each user toggle, so
        // checkedState follows the box.
        mboundView1androidCheckedAttrChanged = object : InverseBindingListener {
            override fun onChange() {
                val checkedListener = optInCheckBox.isChecked
                val binding = this@SubscribeTipBinding
                val checkedState = binding.checkedState
                if (binding != null) {
                    binding.setChecked(checkedListener)
                }
            }
        }
        invalidateAll()
    }

    /**
     * Looks up the tip's binding through the fragment's guide stub. Nothing happens when presenter
     * is null or that binding is not an AgreementBinding.
     */
    override fun onClick(sourceId: Int, view: View) {
        presenter?.let {
            val fragment = it.fragment
            //read binding.
            val binding = (fragment.binding as ArtRoomFragmentBinding).guideStub.binding
            if (binding is AgreementBinding) {
                // Ticked: the tip is hidden and showAdultTip is cleared so it is not shown again.
                if (binding.checkedState) {
                    val root: View = binding.root
                    ViewUtils.hide(root)
                    AppConfig2.showAdultTip = false
                    // The newbie-guide intent is sent only when the fragment is initialized and
                    // the guide has not yet been shown.
                    if (fragment.isInitialized && !AppConfig2.isNewbieGuideShown()) {
                        fragment.viewModel.intentHandle.handle(ArtUiIntent.CanShowNewBieGuideIntent)
                    }
                    //埋点
                    AnalyticsHelper.trackEvent("artroom_18", mutableMapOf("18choose" to "true"))
                } else {
                    // Unticked: the checkbox swings out to 20px and back twice over 300ms, ending
                    // at its original position.
                    binding.optInCheckBox.animate()
                        .translationX(20F)
                        .setInterpolator(CycleInterpolator(2F))
                        .setDuration(300L)
                        .start()
                }
            }
        }
    }

    /**
     * Sets bit 0 and requests a rebind. The new colours appear on the next executeBindings.
     */
    fun setChecked(Checked: Boolean) {
        this.checkedState = Checked
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(17)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val checked = checkedState
        // Mask 5 means bit 0 (checked changed) or bit 2 (full invalidation).
        val checkedDirty = dirtyFlags and 5L
        val colorId: Int
        val colorId2: Int
        if (checkedDirty != 0L) {
            if (checkedDirty != 0L) {
                dirtyFlags = dirtyFlags or (if (checked) 80L else 40L)
            }
            // Ticked gives a ffd13a background with 383845 text. Unticked gives a 383845
            // background with bfffffff text.
            colorId = if (checked) ViewDataBinding.getColorFromResource(actionButton, R.color.color_ffd13a)
            else ViewDataBinding.getColorFromResource(actionButton, R.color.color_383845)
            colorId2 = if (checked) ViewDataBinding.getColorFromResource(actionButton, R.color.color_383845)
            else ViewDataBinding.getColorFromResource(actionButton, R.color.color_bfffffff)
        } else {
            colorId = 0
            colorId2 = 0
        }

        if ((5L and dirtyFlags) != 0L) {
            // The background tint is applied only on SDK 21 and later. Older devices get only the
            // text colour.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                actionButton.backgroundTintList =
                    Converters.convertColorToColorStateList(colorId)
            }
            actionButton.setTextColor(colorId2)
            // The adapter writes only when the value differs, so the echo from the inverse
            // listener does not loop.
            CompoundButtonBindingAdapter.setChecked(optInCheckBox, checked)
        }
        // Bit 2 comes only from invalidateAll, so the click and checked listeners are attached
        // once per full invalidation.
        if ((dirtyFlags and 4L) != 0L) {
            ViewUtils.setOnClick(actionButton, null, mCallback5)
            CompoundButtonBindingAdapter.setListeners(
                optInCheckBox, null,
                mboundView1androidCheckedAttrChanged
            )
        }
    }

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
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Id 17 is cast to a non-null Boolean, so a null value fails the cast. Id 19 sets the
     * presenter. Any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (17 == variableId) {
            setChecked(variable as Boolean)
        } else if (19 != variableId) {
            variableSet = false
        } else {
            presenter = variable as ArtRoomFragment.AgreementPresenter?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2
            }
            notifyPropertyChanged(19)
            super.requestRebind()
        }
        return variableSet
    }

    companion object {
        /**
         * Maps card_root, tv_tips and iv_logo to slots 3 to 5, which init reads.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.card_root, 3)
            sViewsWithIds.put(R.id.tv_tips, 4)
            sViewsWithIds.put(R.id.iv_logo, 5)
        }
    }
}
