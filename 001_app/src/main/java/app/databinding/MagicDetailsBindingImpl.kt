/*
 * Binds a magic-details screen's views to a MagicDetailsUiState and routes taps on them to a
 * MagicDetailsActivity.MagicDetailsHandler. The secondary constructor maps the inflated layout
 * into a 27-slot view array. init then creates seven ClickListeners, each tagged with an event id,
 * and invalidates everything. setViewModel and setHandler store their value, set a dirty bit and
 * request a rebind; executeBindings later snapshots those bits, works out visibilities, texts, a
 * progress value and a background from the state, and pushes them to the views. Taps come back
 * through handleClick, which calls the handler, posts a MagicDetailUiAction, opens a dialog or
 * starts MainActivity.
 */
package app.databinding

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.database.entity.MagicRecord
import com.pelnoren.bkfire.club.app.ui.activity.DeleteDialogCancelAction
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsDialogConfirmAction
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsTextAction
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import com.pelnoren.bkfire.club.app.ui.widget.CircleProgressBar
import app.analytics.AnalyticsHelper
import app.binding.ClickListener
import app.lifecycle2.ViewUtils
import app.ui.helper.CircleProgressBindingAdapter
import app.ui.model.GenerateUiState
import app.ui.model.MagicDetailUiAction
import app.ui.model.MagicDetailsUiState
import app.ui.dialog.AlertDialog
import app.ui.dialog.EditPromptDialog
import app.util.showDialogAllowingStateLoss
import dialogs2.BaseBottomSheetDialogFragment
import app.util.showDialog

/**
 * Receives the view array from mapBindings and hands fixed slots of it to MagicDetailsBinding;
 * slots 0–17 hold views with bindings, and slots 18–26 are the ids listed in sViewsWithIds, so
 * os[19] and os[24] are the card_img_info and fl_banner_container views.
 */
class MagicDetailsBindingImpl private constructor(
    component: DataBindingComponent?, view: View,
    os: Array<Any>
) : MagicDetailsBinding(component, view, os[19] as androidx.cardview.widget.CardView,
        os[14] as androidx.constraintlayout.widget.ConstraintLayout,
        os[9] as androidx.constraintlayout.widget.ConstraintLayout,
        os[15] as androidx.constraintlayout.widget.ConstraintLayout,
        os[4] as CircleProgressBar, os[24] as FrameLayout,
        os[1] as com.google.android.material.imageview.ShapeableImageView,
        os[2] as com.google.android.material.imageview.ShapeableImageView,
        os[3] as com.google.android.material.imageview.ShapeableImageView,
        os[8] as RecyclerView, os[12] as com.google.android.material.textview.MaterialTextView,
        os[5] as TextView, os[10] as com.google.android.material.button.MaterialButton,
        os[11] as com.google.android.material.button.MaterialButton,
        os[13] as com.google.android.material.textview.MaterialTextView, os[7] as ViewPager2), ClickListener.ClickHandler {
    /**
     * Each listener carries the event id that handleClick switches on: close 2, prompt 6, delete
     * 3, refresh 7, hide 4, back 1, show 5. They are built once in init and attached in
     * executeBindings only on a full invalidation.
     */
    @JvmField
    val mCloseCallback: ClickListener?
    @JvmField
    val mPromptCallback: ClickListener?
    @JvmField
    val mDeleteCallback: ClickListener?
    @JvmField
    val mRefreshCallback: ClickListener?
    @JvmField
    val mHideCallback: ClickListener?
    @JvmField
    val mBackCallback: ClickListener?
    @JvmField
    val mShowCallback: ClickListener?

    override fun executeBindings() {
        // The flags are copied and cleared under the same lock the setters use, so a bit set
        // during this pass is not lost. It stays in mDirtyFlags and leads to another pass.
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // mViewModel is read once, so the whole pass works from one state object even if
        // setViewModel runs meanwhile.
        val viewModel = mViewModel
        var tryAgainVisibility = 0
        var closeVisibility = 0
        var deleteVisibility = 0
        var downloadVisibility = 0
        var progressText: String? = null
        var costText: String? = null
        var drawable: Drawable? = null
        var generatingVisibility = 0
        var prompt: String? = null
        var backVisibility = 0
        var generatedVisibility = 0
        var generateProgress = 0
        // Runs when the view model changed (0x1) or everything was invalidated (0x4). With a null
        // view model, every flag stays false and every number 0. Views then come out with
        // try-again and the header gone, close and delete invisible, the status group shown, and
        // the cost text formatted with 0 coins.
        if (dirtyFlags and 0x5L != 0L) {
            var generateUiState: GenerateUiState? = null
            var tryAgainEnable = false
            var closeEnable = false
            var deleteEnable = false
            var downloadEnable = false
            var magicRecord: MagicRecord? = null
            // All view-model reads happen here, so a null view model leaves the defaults declared
            // above.
            if (viewModel != null) {
                // read viewModel.generateUiState
                generateUiState = viewModel.generateUiState
                // read viewModel.tryAgainEnable
                tryAgainEnable = viewModel.tryAgainEnable
                // read viewModel.closeEnable
                closeEnable = viewModel.closeEnable
                // read viewModel.deleteEnable
                deleteEnable = viewModel.deleteEnable
                // read viewModel.imgGradeEnable (the grade buttons' row)
                downloadEnable = viewModel.imgGradeEnable
                // read viewModel.prompt
                prompt = viewModel.prompt
                // read viewModel.magicRecord
                magicRecord = viewModel.magicRecord
            }
            if (dirtyFlags and 0x5L != 0L) {
                dirtyFlags = dirtyFlags or (if (tryAgainEnable) 0x40L else 0x20L)
            }
            if (dirtyFlags and 0x5L != 0L) {
                dirtyFlags = dirtyFlags or (if (closeEnable) 0x40000L else 0x20000L)
            }
            if (dirtyFlags and 0x5L != 0L) {
                dirtyFlags = dirtyFlags or (if (deleteEnable) 0x10L else 0x8L)
            }
            if (dirtyFlags and 0x5L != 0L) {
                dirtyFlags = dirtyFlags or (if (downloadEnable) 0x100L else 0x80L)
            }
            var generateState = 0
            // A null generateUiState leaves generateState at 0, which counts as still generating
            // below, and leaves the progress at 0.
            if (generateUiState != null) {
                // read viewModel.generateUiState.generateState
                generateState = generateUiState.generateState
                // read viewModel.generateUiState.generateProgress
                generateProgress = generateUiState.generateProgress
            }
            // Try-again and the header collapse with GONE, while close and delete use INVISIBLE,
            // so those two keep their space in the layout when hidden.
            tryAgainVisibility = if (tryAgainEnable) View.VISIBLE else View.GONE
            closeVisibility = if (closeEnable) View.VISIBLE else View.INVISIBLE
            deleteVisibility = if (deleteEnable) View.VISIBLE else View.INVISIBLE
            downloadVisibility = if (downloadEnable) View.VISIBLE else View.GONE
            var status = 0
            var coin = 0
            // A null record gives status 0 and coin 0, so the create button stays enabled and the
            // cost reads 0.
            if (magicRecord != null) {
                status = magicRecord.status
                coin = magicRecord.coin
            }
            // generate state 4 means the result is ready
            val generating = generateState != 4
            // generating and generated are always opposites. The status group is shown while
            // generating, and the list and pager only once generateState is 4. For example, a
            // state of 2 with progress 35 shows groupStatus and hides recyclerList and pager.
            val generated = generateState == 4
            // status 1 disables the create button
            val createDisabled = status == 1
            // The progress is passed as the argument of the R.string.progress format, and the coin
            // count as that of R.string.cost_coins_number, using each TextView's own resources.
            progressText = this.subtitleText.getResources().getString(R.string.progress, generateProgress)
            costText = this.tvCost.getResources().getString(R.string.cost_coins_number, coin)
            if (dirtyFlags and 0x5L != 0L) {
                dirtyFlags = dirtyFlags or (if (generating) 0x4000L else 0x2000L)
            }
            if (dirtyFlags and 0x5L != 0L) {
                dirtyFlags = dirtyFlags or (if (generated) 0x1000L else 0x800L)
            }
            if (dirtyFlags and 0x5L != 0L) {
                dirtyFlags = dirtyFlags or (if (createDisabled) 0x10400L else 0x8200L)
            }
            generatingVisibility = if (generating) View.VISIBLE else View.GONE
            generatedVisibility = if (generated) View.VISIBLE else View.GONE
            // When creation is disabled (status 1), the back image and its label become invisible,
            // and the create button gets the disabled background instead of the normal one.
            backVisibility = if (createDisabled) View.INVISIBLE else View.VISIBLE
            val context: Context
            val backgroundRes: Int
            // Both branches take the button's own context; only the drawable resource changes.
            if (createDisabled) {
                context = this.imgCreateButton.getContext()
                backgroundRes = R.drawable.bg_art_create_disable
            } else {
                context = this.imgCreateButton.getContext()
                backgroundRes = R.drawable.bg_art_create
            }
            drawable = AppCompatResources.getDrawable(context, backgroundRes)
        }
        // Every value computed above is applied together, so the views never mix old and new state
        // within one pass.
        if (dirtyFlags and 0x5L != 0L) {
            this.contentLayout.setVisibility(tryAgainVisibility)
            this.headerLayout.setVisibility(downloadVisibility)
            CircleProgressBindingAdapter.bindProgress(this.progressBar, generateProgress)
            this.avatarImage.setVisibility(backVisibility)
            // The back, close and delete labels are not binding fields, so they are looked up by
            // id on each pass. Each label is given the same visibility as its image.
            root.findViewById<View>(R.id.magic_details_back_word).visibility = backVisibility
            this.coverImage.setVisibility(closeVisibility)
            root.findViewById<View>(R.id.magic_details_close_word).visibility = closeVisibility
            this.badgeImage.setVisibility(deleteVisibility)
            root.findViewById<View>(R.id.magic_details_delete_word).visibility = deleteVisibility
            ViewBindingAdapter.setBackground(this.imgCreateButton, drawable)
            TextViewBindingAdapter.setText(this.tvCost, costText)
            this.groupStatus.setVisibility(generatingVisibility)
            this.recyclerList.setVisibility(generatedVisibility)
            TextViewBindingAdapter.setText(this.subtitleText, progressText)
            TextViewBindingAdapter.setText(this.descriptionText, prompt)
            this.pager.setVisibility(generatedVisibility)
        }
        // Click listeners are attached only on a full invalidation, not on each view-model or
        // handler change. That works because handleClick reads mHandler and mViewModel at tap
        // time, so a handler set later is still used.
        if (dirtyFlags and 0x4L != 0L) {
            ViewUtils.bindClick(this.avatarImage, null, mBackCallback)
            ViewUtils.bindClick(this.coverImage, null, mCloseCallback)
            ViewUtils.bindClick(this.badgeImage, null, mDeleteCallback)
            ViewUtils.bindClick(this.footerLayout, null, mRefreshCallback)
            ViewUtils.bindClick(this.primaryButton, null, mHideCallback)
            ViewUtils.bindClick(this.secondaryButton, null, mShowCallback)
            ViewUtils.bindClick(this.titleText, null, mPromptCallback)
        }
    }

    /**
     * Event ids match the ClickListener numbers set in init: 1 back, 2 close, 3 delete, 4 grade down, 5
     * grade up, 6 prompt, 7 try again.
     */
    override fun handleClick(clickEventId: Int, view: View?) {
        // Every branch checks for a null handler first, so taps before setHandler do nothing. The
        // prompt branch also needs a view model.
        when (clickEventId) {
            0x1 -> {
                val handler = mHandler
                if (handler != null) {
                    handler.onBack()
                }
            }
            0x7 -> {
                val handler = mHandler
                if (handler != null) {
                    val activity = handler.activity
                    // The TryAgain action is posted only while the record is not generating;
                    // otherwise the tap does nothing.
                    if (activity.isEditable) {
                        activity.viewModel.intents.handle(MagicDetailUiAction.TryAgainUiIntent)
                    }
                }
            }
            // The current prompt goes to EditPromptDialog under "params_prompt" only when it is
            // non-null. The dialog's onConfirm is a MagicDetailsTextAction bound to the activity.
            0x6 -> {
                val viewModel = mViewModel
                val handler = mHandler
                if (handler != null && viewModel != null) {
                    val bundle = Bundle()
                    val prompt = viewModel.prompt
                    if (prompt != null) {
                        bundle.putString("params_prompt", prompt)
                    }
                    val dialog = EditPromptDialog()
                    dialog.setArguments(bundle)
                    val activity = handler.activity
                    dialog.onConfirm = MagicDetailsTextAction(activity)
                    val supportFragmentManager = activity.getSupportFragmentManager()
                    dialog.showDialog(supportFragmentManager)
                }
            }
            // Ids 4 and 5 post the same grade action to the activity's view model, with false for
            // 4 and true for 5.
            0x4 -> {
                val handler = mHandler
                if (handler != null) {
                    handler.activity.viewModel.intents.handle(MagicDetailUiAction.ImageGradeAction(false))
                }
            }
            // This branch reads the record from the activity's view-model stateFlow, not from
            // mViewModel. An imgType of 2 is logged as "retouch", and anything else, including a
            // null record, as "change". It then starts MainActivity; if no activity handles the
            // intent, the exception is printed and the tap has no further effect.
            0x2 -> {
                val handler = mHandler
                if (handler != null) {
                    val activity = handler.activity
                    val magicRecord = activity.viewModel.stateFlow.value.magicRecord
                    val magicType = if (magicRecord != null && magicRecord.imgType == 2) "retouch" else "change"
                    AnalyticsHelper.logEvent("magic_workclose", mapOf("magicType" to magicType))
                    val intent = Intent(activity, MainActivity::class.java)
                    try {
                        activity.startActivity(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
            0x5 -> {
                val handler = mHandler
                if (handler != null) {
                    handler.activity.viewModel.intents.handle(MagicDetailUiAction.ImageGradeAction(true))
                }
            }
            // Builds a yes/no confirmation that cannot be dismissed by back or outside taps.
            // Confirming runs MagicDetailsDialogConfirmAction for the activity, and declining runs
            // DeleteDialogCancelAction. It is shown with state loss allowed, under the tag
            // "DeleteConfirmDialog".
            0x3 -> {
                val handler = mHandler
                if (handler != null) {
                    val activity = handler.activity
                    val tips = activity.getString(R.string.delete_img_record_tips)
                    val icon: Int? = R.drawable.ic_dialog_img_delete
                    val confirmAction = MagicDetailsDialogConfirmAction(activity)
                    val yesText = activity.getString(R.string.yes)
                    val noText = activity.getString(R.string.no)
                    val dialog = AlertDialog()
                    dialog.positiveText = yesText
                    dialog.positiveAction = confirmAction
                    dialog.negativeAction = DeleteDialogCancelAction
                    dialog.negativeText = noText
                    dialog.logoResId = icon
                    dialog.messageText = tips
                    dialog.cancelable = false
                    val supportFragmentManager = activity.getSupportFragmentManager()
                    dialog.showDialogAllowingStateLoss(supportFragmentManager, "DeleteConfirmDialog")
                }
            }
        }
    }

    // dirty flags: 0x1L viewModel, 0x2L handler, 0x4L all static bindings
    @JvmField
    var mDirtyFlags: Long = -0x1L
    @JvmField
    val imgCreateButton: com.google.android.material.imageview.ShapeableImageView
    @JvmField
    val tvCost: android.widget.TextView
    @JvmField
    val groupStatus: androidx.constraintlayout.widget.Group

    /**
     * Raising 0x2 schedules a pass, but no view update tests that bit. The new handler is
     * therefore seen only when a tap reaches handleClick.
     */
    override fun setHandler(handler: MagicDetailsActivity.MagicDetailsHandler?) {
        mHandler = handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * Any new view model, including null, sets 0x1, so the next executeBindings redoes every
     * value-driven view update.
     */
    override fun setViewModel(viewModel: MagicDetailsUiState?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(106)
        super.requestRebind()
    }

    /**
     * Only the views still held in the array are stored or cleared here; imgCreateButton, tvCost
     * and groupStatus are assigned from slots 16, 17 and 6.
     */
    init {
        this.footerLayout.setTag(null)
        this.recyclerList.setTag(null)
        this.headerLayout.setTag(null)
        this.pager.setTag(null)
        this.secondaryButton.setTag(null)
        this.contentLayout.setTag(null)
        this.primaryButton.setTag(null)
        this.progressBar.setTag(null)
        this.subtitleText.setTag(null)
        this.titleText.setTag(null)
        this.avatarImage.setTag(null)
        this.coverImage.setTag(null)
        this.badgeImage.setTag(null)
        val layout2 = os[0] as androidx.constraintlayout.widget.ConstraintLayout
        layout2.setTag(null)
        this.imgCreateButton = os[16] as com.google.android.material.imageview.ShapeableImageView
        this.imgCreateButton.setTag(null)
        this.tvCost = os[17] as android.widget.TextView
        this.tvCost.setTag(null)
        this.groupStatus = os[6] as androidx.constraintlayout.widget.Group
        this.groupStatus.setTag(null)
        this.descriptionText.setTag(null)
        setRootTag(view)
        // listeners
        mCloseCallback = ClickListener(this, 2)
        mPromptCallback = ClickListener(this, 6)
        mDeleteCallback = ClickListener(this, 3)
        mRefreshCallback = ClickListener(this, 7)
        mHideCallback = ClickListener(this, 4)
        mBackCallback = ClickListener(this, 1)
        mShowCallback = ClickListener(this, 5)
        // Runs last, after every listener exists, because the rebind it requests attaches them.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0.toLong()) {
                return true
            }
        }
        return false
    }

    /**
     * This replaces any pending bits with 0x4 instead of adding to them. 0x4 is inside the 0x5
     * mask, so the next pass redoes both the value updates and the click wiring.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Returns false for every field, so changes inside the state object never mark this binding
     * dirty. New data reaches the views only through setViewModel.
     */
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, localFieldObjId: Int): Boolean {
        return false
    }

    // 106 is the viewModel variable id, 19 the handler variable id
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        var variableSet = true
        if (106 == variableId) {
            setViewModel(variableValue as MagicDetailsUiState?)
        }
        else if (19 == variableId) {
            setHandler(variableValue as MagicDetailsActivity.MagicDetailsHandler?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        @JvmField
        val sViewsWithIds: android.util.SparseIntArray
        init {
            val viewIdValues = android.util.SparseIntArray()
            viewIdValues.put(R.id.cl_toolbar, 18)
            viewIdValues.put(R.id.card_img_info, 19)
            viewIdValues.put(R.id.tv_generate_info, 20)
            viewIdValues.put(R.id.fl_img_thumb_list, 21)
            viewIdValues.put(R.id.tv_img_grade_desc, 22)
            viewIdValues.put(R.id.tv_prompt_title, 23)
            viewIdValues.put(R.id.fl_banner_container, 24)
            viewIdValues.put(R.id.tv_hint, 25)
            viewIdValues.put(R.id.tv_cost, 26)
            sViewsWithIds = viewIdValues
        }
    }

    /**
     * The 27 passed to mapBindings is the array size, covering the bound slots 0–17 and the
     * id-only slots up to 26.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
            bindingComponent,
            view,
            ViewDataBinding.mapBindings(bindingComponent, view, 27, null, sViewsWithIds))
}
