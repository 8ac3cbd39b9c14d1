/*
 * Binds the competition screen to a submission-stage state object, filling three award-coin texts
 * and the event details text and setting the checked state of two image buttons. Setting info sets
 * bit 0x1 and setting the fragment sets 0x2. executeBindings refreshes the texts and checked
 * states when 0x1 or the full-rebind bit 0x4 is set, and attaches the two click callbacks only on
 * a full rebind. The callbacks read the stored info and fragment at tap time to decide whether to
 * open the art room tab, open the upload screen or show the stage-ended message.
 */
package app.databinding

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import app.analytics.AnalyticsHelper
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasUploadWorksActivity
import com.github.xs93.checkableview.CheckableImageView
import com.google.android.material.textview.MaterialTextView
import app.binding.ClickListener as OnClickListener
import app.lifecycle2.ViewUtils
import app.viewstate.SubmissionStageUiState
import christmas.ui.fragment.SubmissionStageFragment

/**
 * Slots 2 to 5 are the four text views handed to the parent, slots 6 and 7 are the checkable
 * buttons kept here, and slots 0 and 1 are the scroll root and its column.
 */
class FragmentCompetitionBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>
) : TextPairBinding(
    bindingComponent,
    root,
    bindings[3] as MaterialTextView,
    bindings[2] as MaterialTextView,
    bindings[4] as MaterialTextView,
    bindings[5] as MaterialTextView
), OnClickListener.Listener {

    /**
     * mapBindings fills 20 slots, and with no included layouts slots 8 to 19 come from
     * sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds)
    )

    /**
     * Starts with every bit set and is reduced by invalidateAll to 0x4, the full-rebind bit. Bit
     * 0x1 marks info and 0x2 marks model.
     */
    var mDirtyFlags: Long = -1L

    val ivCreate: CheckableImageView
    val ivSubmit: CheckableImageView

    val mCallbackCreate: OnClickListener?
    val mCallbackSubmit: OnClickListener?

    init {
        (bindings[0] as NestedScrollView).tag = null
        (bindings[1] as LinearLayout).tag = null
        ivCreate = bindings[6] as CheckableImageView
        ivCreate.tag = null
        ivSubmit = bindings[7] as CheckableImageView
        ivSubmit.tag = null
        tvDesc.tag = null
        tvEventDetails.tag = null
        tvRuleFirst.tag = null
        tvRuleSecond.tag = null
        setRootTag(root)
        // Callback ids 1 (create) and 2 (submit) select the branch in _internalCallbackOnClick.
        mCallbackCreate = OnClickListener(this, 1)
        mCallbackSubmit = OnClickListener(this, 2)
        invalidateAll()
    }

    /**
     * There are no included bindings, so only this binding's flags decide.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * No observable is registered, so field changes never request a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        when (variableId) {
            // Id 106 stores info and 19 stores the fragment, while any other id returns false.
            106 -> setInfo(variableValue as SubmissionStageUiState?)
            19 -> setModel(variableValue as SubmissionStageFragment?)
            else -> return false
        }
        return true
    }

    /**
     * No step in executeBindings tests bit 0x2, so a new fragment causes a pass that changes no
     * views. The click callbacks read model directly when tapped.
     */
    override fun setModel(model: SubmissionStageFragment?) {
        this.model = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun setInfo(info: SubmissionStageUiState?) {
        this.info = info
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(106)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // For example, a null info leaves both buttons unchecked, the event details null and all
        // three coin texts "0". Coins of 500, 300 and 100 put "500" in tvDesc, "300" in
        // tvRuleFirst and "100" in tvRuleSecond.
        val info = this.info
        var someBoolean = false
        var uploadEnabled = false
        var stringIntInfoAwardCoinsToString: String? = null
        var stringIntInfoSecondAwardCoinsToString: String? = null
        var stringIntInfoThirdAwardCoinsToString: String? = null
        var eventDetails: Spanned? = null
        if ((dirtyFlags and 0x5L) != 0L) {
            var firstAwardCoins = 0
            var secondAwardCoins = 0
            var thirdAwardCoins = 0
            if (info != null) {
                uploadEnabled = info.uploadArtworkEnable
                firstAwardCoins = info.firstAwardCoins
                thirdAwardCoins = info.thirdAwardCoins
                someBoolean = info.createArtworkEnable
                eventDetails = info.eventDetails
                secondAwardCoins = info.secondAwardCoins
            }
            stringIntInfoAwardCoinsToString = firstAwardCoins.toString()
            stringIntInfoThirdAwardCoinsToString = thirdAwardCoins.toString()
            stringIntInfoSecondAwardCoinsToString = secondAwardCoins.toString()
        }

        if ((dirtyFlags and 0x5L) != 0L) {
            // binding property set
            ivCreate.isChecked = someBoolean
            ivSubmit.isChecked = uploadEnabled

            TextViewBindingAdapter.setText(tvDesc, stringIntInfoAwardCoinsToString)
            TextViewBindingAdapter.setText(tvEventDetails, eventDetails)
            TextViewBindingAdapter.setText(tvRuleFirst, stringIntInfoSecondAwardCoinsToString)
            TextViewBindingAdapter.setText(tvRuleSecond, stringIntInfoThirdAwardCoinsToString)
        }
        // Listeners are attached only on the full rebind that invalidateAll triggers, because the
        // callbacks never change.
        if ((dirtyFlags and 0x4L) != 0L) {
            ViewUtils.setClickListener(ivCreate, null, mCallbackCreate)
            ViewUtils.setClickListener(ivSubmit, null, mCallbackSubmit)
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg0: View?) {
        when (sourceId) {
            1 -> {
                val info = this.info
                val fragment = this.model
                // Nothing happens until both fragment and info are set. The enable flag is read
                // from info at tap time, not from the checked state of the view.
                if (fragment != null && info != null) {
                    val createArtworkEnable = info.createArtworkEnable
                    // isopen is logged as the string "true" or "false" before the branch, so
                    // refused taps are tracked too.
                    AnalyticsHelper.trackEvent("competition_create", mapOf("isopen" to createArtworkEnable.toString()))
                    if (!createArtworkEnable) {
                        val message = fragment.getString(R.string.submission_stage_end)
                        fragment.showMessage(message, 0)
                    } else {
                        // navigate to art room using MainActivity launcher
                        MainActivity.launchWithTab(
                            fragment.requireContext(),
                            R.id.art_room
                        )
                    }
                }
            }

            2 -> {
                val info = this.info
                val fragment = this.model
                if (fragment != null && info != null) {
                    val uploadArtworkEnable = info.uploadArtworkEnable
                    AnalyticsHelper.trackEvent("competition_upload", mapOf("isopen" to uploadArtworkEnable.toString()))
                    if (!uploadArtworkEnable) {
                        val message = fragment.getString(R.string.submission_stage_end)
                        fragment.showMessage(message, 0)
                    } else {
                        val context = fragment.requireContext()
                        val intent = Intent(context, ChristmasUploadWorksActivity::class.java)
                        // Starting an activity from a context that is not an Activity needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        try {
                            context.startActivity(intent, null)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These twelve award-row views are mapped for lookup only, and executeBindings does not
         * set them; the coin texts it changes are the parent's views.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.cl_award_first, 8)
            put(R.id.iv_first_place, 9)
            put(R.id.iv_first_coin, 10)
            put(R.id.tv_first_coin, 11)
            put(R.id.cl_award_second, 12)
            put(R.id.iv_second_place, 13)
            put(R.id.iv_second_coin, 14)
            put(R.id.tv_second_coin, 15)
            put(R.id.cl_award_third, 16)
            put(R.id.iv_third_place, 17)
            put(R.id.iv_third_coin, 18)
            put(R.id.tv_third_coin, 19)
        }
    }
}
