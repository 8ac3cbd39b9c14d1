/*
 * Binds the work detail views to a WorkDetailUiState and sends their clicks to a presenter's
 * activity. Setting workItem or presenter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, recomputes drawables, texts,
 * checked state and visibilities when bit 1 or 4 is set, and wires click listeners only when bit 4
 * is set. Each ClickListener carries an id that comes back into onClick, where the matching branch
 * reads the presenter and either workItem or the view model's current state.
 */
package app.databinding

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import android.widget.CheckedTextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.legacy.widget.Space
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.app.entity.ImageStyle
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkShareIntentInitializer
import com.pelnoren.bkfire.club.app.ui.activity.DialogDismissAction
import com.pelnoren.bkfire.club.app.ui.activity.DismissDialogAction2
import com.pelnoren.bkfire.club.app.ui.activity.LargePictureActivity
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailDialogHandler
import com.pelnoren.bkfire.club.framework.base.ui.base.BaseActivity
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import app.binding.ClickListener
import app.analytics.AnalyticsHelper
import app.artwork.isPromptMissing
import app.lifecycle2.ViewUtils
import app.ui.setShapeableImageSrc
import app.ui.setLikeNumberText
import app.ui.dialog.AlertDialog
import app.ui.dialog.ArtReportDialog
import app.ui.dialog.DownloadArtworkDialog
import app.ui.model.CommentUiAction
import app.ui.model.WorkDetailUiState
import util.ClipboardUtils
import app.util.showDialogAllowingStateLoss

/**
 * Receives the 17-slot view array from mapBindings and casts each slot into the parent's fields by
 * index, so each index must match the view type in that slot or inflation fails with a
 * ClassCastException.
 */
class WorkDetailBinding4 private constructor (
    view: View,
    component: DataBindingComponent?,
    os: Array<Any?>
) : WorkDetailBinding3(component, view,
        os[6] as ShapeableImageView, 
        os[5] as ShapeableImageView, 
        os[16] as View, 
        os[2] as ShapeableImageView, 
        os[3] as ShapeableImageView, 
        os[11] as MaterialTextView, 
        os[9] as CheckedTextView, 
        os[10] as MaterialTextView, 
        os[13] as MaterialTextView, 
        os[8] as ShapeableImageView, 
        os[7] as MaterialTextView, 
        os[4] as MaterialTextView, 
        os[1] as MaterialTextView
), ClickListener.ClickHandler {

    // bit 1: workItem, bit 2: presenter, bit 4: static values and click listeners
    var mDirtyFlags: Long = -1L
    /**
     * Slot 12 is kept here, not in the parent, and executeBindings switches it between VISIBLE and
     * GONE.
     */
    val promptGroup: Group
    val downloadClickListener: ClickListener
    val promptClickListener: ClickListener
    val deleteReportClickListener: ClickListener
    val starClickListener: ClickListener
    val copyPromptClickListener: ClickListener
    val shareClickListener: ClickListener
    val backClickListener: ClickListener

    /**
     * mapBindings walks the inflated hierarchy into 17 slots; sViewsWithIds supplies the slots for
     * views found by id alone.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        view,
        component,
        ViewDataBinding.mapBindings(component, view, 17, null, sViewsWithIds)
    )

    init {
        // Slots 14 and 15 are only cast, which checks their types, but no reference to them is
        // kept.
        val space0: Barrier = os[15] as Barrier
        val space1: Space = os[14] as Space
        // Clearing each view's tag after mapBindings has used it to place the view in the array.
        coverImage.setTag(null)
        avatarImage.setTag(null)
        badgeImage.setTag(null)
        shareImage.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        promptGroup = os[12] as Group
        promptGroup.setTag(null)
        titleText.setTag(null)
        likeCheck.setTag(null)
        dateText.setTag(null)
        authorText.setTag(null)
        thumbImage.setTag(null)
        countText.setTag(null)
        statusText.setTag(null)
        priceText.setTag(null)
        // Links the root view to this binding so it can be found from the view later.
        setRootTag(view)
        // listeners
        downloadClickListener = ClickListener(this, 2)
        promptClickListener = ClickListener(this, 5)
        deleteReportClickListener = ClickListener(this, 3)
        starClickListener = ClickListener(this, 6)
        copyPromptClickListener = ClickListener(this, 4)
        shareClickListener = ClickListener(this, 7)
        backClickListener = ClickListener(this, 1)
        // Replaces the -1 start value of mDirtyFlags with 4, which makes the first executeBindings
        // both fill the views and wire every listener.
        invalidateAll()
    }

    /**
     * sourceId is the id given to a ClickListener in init; callbackArg is the clicked view, and an
     * unknown id does nothing.
     */
    override fun onClick(sourceId: Int, callbackArg: View) {
        when(sourceId) {
            // Id 1 is attached to badgeImage and opens LargePictureActivity for the workItem's
            // artwork; it does nothing if the presenter or workItem is unset.
            1 -> {
                // localize variables for thread safety
                val workItem = this.workItem
                val presenter = this.presenter

                if ((presenter != null) && (workItem != null)) {
                    // Skips when workItem has no artwork.
                    val artwork = workItem.artwork ?: return
                    val activity = presenter.activity
                    // The clicked view becomes the shared element under the name "shareImg_0", so
                    // the opened screen can animate from it.
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        Pair(callbackArg, "shareImg_0")
                    ).toBundle()

                    val initializer = ArtworkShareIntentInitializer(artwork)
                    val i = Intent(activity, LargePictureActivity::class.java)
                    initializer.invoke(i)

                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK on the intent.
                    if (activity !is Activity) {
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    try {
                        activity.startActivity(i, options)
                    } catch (e: ActivityNotFoundException) {
                        // A missing target activity only prints the stack trace, and the click has
                        // no other effect.
                        e.printStackTrace()
                    }
                }
            }
            // Id 2 is attached to avatarImage. The artwork is read from the view model state, not
            // from workItem. If the state has no artwork, no dialog is shown.
            2 -> {
                // localize variables for thread safety
                val presenter = this.presenter

                if (presenter != null) {
                    val activity = presenter.activity
                    val state = activity.viewModel.stateFlow.value
                    val artwork = state.artwork

                    if (artwork != null) {
                        val bundle = Bundle()
                        bundle.putParcelable("artwork", artwork)
                        val dialog = DownloadArtworkDialog()
                        dialog.arguments = bundle
                        dialog.showDialogSafely(activity.supportFragmentManager, "DownloadArtworkDialog")
                    }
                }
            }
            3 -> {
                // localize variables for thread safety
                val presenter = this.presenter

                if (presenter != null) {
                    val activity = presenter.activity
                    // Both values come from the view model's current state at click time, not from
                    // workItem.
                    val artwork = (activity.viewModel.stateFlow.value).artwork
                    val myOwnArtWork = (activity.viewModel.stateFlow.value).isMyOwnArtWork

                    if (artwork != null) {
                        // Own work gets a delete confirmation whose positive action is a
                        // WorkDetailDialogHandler for this artwork; anyone else's work opens a
                        // report dialog keyed by the artwork id under "params_id". Each path logs
                        // its own analytics event.
                        if (myOwnArtWork) {
                            val message = activity.getString(R.string.delete_artwork_body)
                            val positiveAction = WorkDetailDialogHandler(activity, artwork)
                            val positiveText = activity.getString(R.string.ok)
                            val negativeText = activity.getString(R.string.no)
                            val dialog = AlertDialog()
                            dialog.positiveText = positiveText
                            dialog.positiveAction = positiveAction
                            dialog.negativeAction = DialogDismissAction
                            dialog.negativeText = negativeText
                            dialog.logoResId = R.drawable.ic_dialog_img_delete
                            dialog.messageText = message
                            dialog.cancelable = true
                            dialog.onDismissCallback = null
                            dialog.showDialogAllowingStateLoss(activity.supportFragmentManager, "DeleteDialog")
                            AnalyticsHelper.trackEvent("casepicture_delete", null)
                        } else {
                            val workId = artwork.id
                            val bundle = Bundle()
                            bundle.putLong("params_id", workId)
                            val dialog = ArtReportDialog()
                            dialog.arguments = bundle
                            dialog.onCloseCallback = DismissDialogAction2(dialog)
                            dialog.showDialogSafely(activity.supportFragmentManager, "ArtReportDialog")

                            AnalyticsHelper.trackEvent("casepicture_report", null)
                        }
                    }
                }
            }
            // Id 4 is attached to countText and sends RefreshCommentsAction, the same action id 5
            // sends.
            4 -> {
                // localize variables for thread safety
                val presenter = this.presenter

                if (presenter != null) {
                    presenter.activity.viewModel.intents
                        .handle(CommentUiAction.RefreshCommentsAction)
                }
            }
            // Id 5 is attached to thumbImage, the prompt toggle.
            5 -> {
                // localize variables for thread safety
                val presenter = this.presenter

                if (presenter != null) {
                    presenter.activity.viewModel.intents
                        .handle(CommentUiAction.RefreshCommentsAction)
                }
            }
            // Id 6 is attached to likeCheck. It sends ResetCommentsAction, which likes or unlikes
            // the work.
            6 -> {
                // localize variables for thread safety
                val presenter = this.presenter

                if (presenter != null) {
                    presenter.activity.viewModel.intents
                        .handle(CommentUiAction.ResetCommentsAction)
                }
            }
            // Id 7 is attached to titleText and copies the workItem's artwork prompt.
            7 -> {
                // localize variables for thread safety
                val workItem = this.workItem
                val presenter = this.presenter

                if ((presenter != null) && (workItem != null)) {
                    val workItemArtwork = workItem.artwork
                    if (workItemArtwork != null) {
                        val prompt = workItemArtwork.prompt
                        val activity: BaseActivity = presenter.activity
                        val copyToClipboard: Boolean

                        // A null or blank prompt skips the copy and counts as a failure, so the
                        // user sees copy_failed both then and when copyText returns false.
                        copyToClipboard = if (!prompt.isNullOrBlank()) ClipboardUtils.copyText(activity, prompt) else false

                        if (copyToClipboard) {
                            activity.showMessageRes(R.string.copied, 0)
                        } else {
                            activity.showMessageRes(R.string.copy_failed, 0)
                        }
                    }
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Bit 2 requests a rebind, but executeBindings tests only bits 1 and 4, so no view value
     * depends on the presenter; clicks read the field when they fire.
     */
    override fun setPresenter(presenter: WorkDetailActivity.AuthorClickHandler?) {
        this.presenter = presenter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * 106 is the variable id that setVariable maps to this setter.
     */
    override fun setWorkItem(workItem: WorkDetailUiState?) {
        this.workItem = workItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(106)
        super.requestRebind()
    }

    /**
     * Takes the dirty bits and resets them to 0 in one synchronized step, so a setter that runs
     * during binding sets a fresh bit and causes another pass.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        // Every value starts at an empty default, so with a null workItem or artwork the views get
        // null texts, zero stars, an unchecked likeCheck and the art type icon.
        val workItem = this.workItem
        var actionDrawable: Drawable? = null
        var promptToggleDrawable: Drawable? = null
        var promptGroupVisibility = 0
        var star = 0
        var artworkName: String? = null
        var promptToggleVisibility = 0
        var hiddenReasonVisibility = 0
        var starChecked = false
        var typeIconRes = 0
        var promptHiddenReason: String? = null
        var prompt: String? = null
        var imageStyleName: String? = null

        // Bits 1 and 4 both trigger this block: after setWorkItem the flags are 1, and 1 and 5 is
        // 1, so the views refresh while the listeners, guarded by bit 4, stay as they are.
        if ((dirtyFlags and 5L) != 0L) {
            var isMyOwnArtWork = false
            var artwork: Artwork? = null
            var openPromptContent = false

            // A null workItem leaves isMyOwnArtWork and openPromptContent false and
            // promptHiddenReason null.
            if (workItem != null) {
                isMyOwnArtWork = workItem.isMyOwnArtWork
                artwork = workItem.artwork
                openPromptContent = workItem.openPromptContent
                promptHiddenReason = workItem.promptHiddenReason
            }
            if ((dirtyFlags and 5L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isMyOwnArtWork) 16L else 8L)
            }
            if ((dirtyFlags and 5L) != 0L) {
                dirtyFlags = dirtyFlags or (if (openPromptContent) 64L else 32L)
            }

            // the prompt content is shown only when it is available and opened
            val currentArtwork = artwork
            // For example, with a non-null artwork for which isPromptMissing returns true and
            // openPromptContent true, the group is VISIBLE; if either check fails it is GONE.
            val showPromptContent = if (currentArtwork == null || !isPromptMissing(currentArtwork)) false else openPromptContent
            if ((dirtyFlags and 5L) != 0L) {
                dirtyFlags = dirtyFlags or (if (showPromptContent) 4096L else 2048L)
            }

            // coverImage shows a delete shape for one's own work and a report shape otherwise,
            // which matches the delete or report branch that id 3 runs on click.
            actionDrawable = AppCompatResources.getDrawable(coverImage.context,
                if (isMyOwnArtWork) R.drawable.svg_ic_delete else R.drawable.svg_ic_report)
            // The word beside that shape names what it does: Delete on one's own work, else Report.
            root.findViewById<TextView>(R.id.wdh_report_word).setText(if (isMyOwnArtWork) R.string.result_delete else R.string.work_comment_menu_report)
            typeIconRes = R.drawable.ic_work_type_art_big
            // Only a non-null artwork whose type is not 1 gets the magic icon; type 1 or no
            // artwork keeps the art icon.
            if (artwork != null && artwork.type != 1) {
                typeIconRes = R.drawable.ic_work_type_magic_big
            }
            val promptAvailable = isPromptMissing(artwork)
            // The toggle's opened or closed shape follows openPromptContent alone, without the
            // isPromptMissing check that the group's visibility uses.
            promptToggleDrawable = if (openPromptContent) AppCompatResources.getDrawable(thumbImage.context,
                R.drawable.ic_work_detail_prompt_opened) else AppCompatResources.getDrawable(thumbImage.context,
                R.drawable.ic_work_detail_prompt_closed)
            promptGroupVisibility = if (showPromptContent) View.VISIBLE else View.GONE
            if ((dirtyFlags and 5L) != 0L) {
                dirtyFlags = dirtyFlags or (if (promptAvailable) 1280L else 640L)
            }

            var starStatus = 0
            var imageStyle: ImageStyle? = null
            // prompt, star count, star status, style and name are read only from a present
            // artwork.
            if (artwork != null) {
                prompt = artwork.prompt
                star = artwork.star
                starStatus = artwork.starStatus
                imageStyle = artwork.imageStyle
                artworkName = artwork.name
            }
            // These two visibilities are always opposite: when promptAvailable is true the toggle
            // shows and the hidden-reason text is gone, otherwise the reverse.
            hiddenReasonVisibility = if (promptAvailable) View.GONE else View.VISIBLE
            promptToggleVisibility = if (promptAvailable) View.VISIBLE else View.GONE
            // Only a starStatus of exactly 1 checks likeCheck; every other value, including 0 with
            // no artwork, leaves it unchecked.
            starChecked = starStatus == 1
            imageStyleName = if (imageStyle != null) imageStyle.name else null
        }

        // dateText gets the prompt, authorText the hidden reason, statusText the style name and
        // priceText the artwork name.
        if ((dirtyFlags and 5L) != 0L) {
            // binding adapter call
            ImageViewBindingAdapter.setImageDrawable(coverImage, actionDrawable)
            shareImage.setShapeableImageSrc(typeIconRes)
            promptGroup.setVisibility(promptGroupVisibility)
            likeCheck.setLikeNumberText(star)
            likeCheck.setChecked(starChecked)
            TextViewBindingAdapter.setText(dateText, prompt)
            TextViewBindingAdapter.setText(authorText, promptHiddenReason)
            authorText.setVisibility(hiddenReasonVisibility)
            ImageViewBindingAdapter.setImageDrawable(thumbImage, promptToggleDrawable)
            thumbImage.setVisibility(promptToggleVisibility)
            // The Show word beside the prompt toggle shows and hides with it.
            root.findViewById<View>(R.id.wdh_prompt_toggle_word).setVisibility(promptToggleVisibility)
            TextViewBindingAdapter.setText(statusText, imageStyleName)
            TextViewBindingAdapter.setText(priceText, artworkName)
        }
        // Listeners are wired only when bit 4 is set, which only invalidateAll sets, so setting
        // workItem or presenter never rewires them.
        if ((dirtyFlags and 4L) != 0L) {
            // view click listeners
            ViewUtils.viewClick(coverImage, null, deleteReportClickListener)
            ViewUtils.viewClick(avatarImage, null, downloadClickListener)
            ViewUtils.viewClick(badgeImage, null, backClickListener)
            ViewUtils.viewClick(titleText, null, shareClickListener)
            ViewUtils.viewClick(likeCheck, null, starClickListener)
            thumbImage.setOnClickListener(promptClickListener)
            countText.setOnClickListener(copyPromptClickListener)
        }
    }
    /**
     * True while any dirty bit is set, including the -1 start value before init runs
     * invalidateAll.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Sets only bit 4; executeBindings still refreshes the values, since its value block tests bit
     * 4 as well as bit 1.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Returning false means no observable field change ever triggers a rebind; updates arrive only
     * through the two setters.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Returns false for any id other than 106 or 19, so the caller knows the variable does not
     * belong to this binding.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            106 -> {
                setWorkItem(variable as WorkDetailUiState?)
            }
            19 -> {
                setPresenter(variable as WorkDetailActivity.AuthorClickHandler?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    companion object {
        // views
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            // Slots 14, 15 and 16 match the Space, Barrier and View casts used in init and in the
            // call to the parent constructor.
            sViewsWithIds.put(R.id.space_info, 14)
            sViewsWithIds.put(R.id.barrier_prompt_bottom, 15)
            sViewsWithIds.put(R.id.divider_bottom, 16)
        }
    }
}
