/*
 * Binds the artwork result details screen: setters store five inputs (a details UI state, artwork
 * info, a generation UI state, a navigator and a loading flag), mark one dirty bit each and
 * request a rebind. executeBindings then splits the pending bits into groups: button and prompt
 * visibility from the details state, cover and cost from the artwork info, progress or result
 * views from the generation state, and the cost styling from the loading flag. Click listeners are
 * attached only on a full invalidation, and each one calls back into onClick with a numeric id.
 * onClick reads the navigator and state at click time to navigate, open dialogs or dispatch
 * intents to the activity's view model.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo
import com.pelnoren.bkfire.club.app.entity.ImageStyle
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDialogConfirmAction
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkTagClickHandler
import com.pelnoren.bkfire.club.app.ui.activity.DismissDialogAction
import com.pelnoren.bkfire.club.app.ui.widget.CircleProgressBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import app.lifecycle2.ViewUtils as ClickBindingAdapter
import app.binding.ClickListener
import app.ui.dialog.EditPromptDialog
import app.ui.dialog.AlertDialog
import app.ui.helper.CircleProgressBindingAdapter
import app.ui.model.ArtworkGenerateUiState
import app.ui.model.ArtworkResultIntent
import app.ui.model.ArtworkResultDetailsUiState
import app.util.getColor
import app.util.showDialogAllowingStateLoss
import dialogs2.BaseBottomSheetDialogFragment
import app.util.showDialog

/**
 * The primary constructor takes the slot array filled by mapBindings and hands typed views from
 * fixed slot indices to the superclass. The slot index for each view is the contract between this
 * class and the layout, so a changed index puts a view into the wrong field or fails the cast.
 */
class ArtworkResultDetailsBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ArtworkDetailsBinding(
    component,
    view,
    bindings[14] as ConstraintLayout?,
    bindings[9] as ConstraintLayout?,
    bindings[15] as ConstraintLayout?,
    bindings[3] as CircleProgressBar?,
    bindings[25] as FrameLayout?,
    bindings[1] as ShapeableImageView?,
    bindings[2] as ShapeableImageView?,
    bindings[8] as RecyclerView?,
    bindings[18] as TextView?,
    bindings[17] as TextView?,
    bindings[12] as MaterialTextView?,
    bindings[4] as TextView?,
    bindings[10] as MaterialButton?,
    bindings[11] as MaterialButton?,
    bindings[13] as TextView?,
    bindings[26] as TextView?,
    bindings[6] as ViewPager2?
), ClickListener.Listener {

    /**
     * mapBindings walks the inflated view tree into a 29-slot array; viewIdMap places views found
     * by id into slots 19 to 28, and the remaining slots come from the layout's binding tags.
     */
    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 29, null, viewIdMap))

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the init block's
     * invalidateAll replaces the value with 32.
     */
    var dirtyFlags: Long = -1L

    /**
     * These views have no field in the superclass, so this class casts them from their slots
     * itself.
     */
    val thumbnailView: ShapeableImageView
    val infoGroup: Group
    val titleView: MaterialTextView

    /**
     * Each listener wraps this binding with a fixed id; a click on its view comes back to onClick
     * with that id, so the ids here must match the branches there.
     */
    val deleteListener: ClickListener?
    val toggleOffListener: ClickListener?
    val promptListener: ClickListener?
    val toggleOnListener: ClickListener?
    val retryListener: ClickListener?
    val backListener: ClickListener?

    init {
        // Clearing the tags removes the markers mapBindings used to locate the views, so they are
        // not treated as binding tags again.
        tryAgainLayout.setTag(null)
        content.setTag(null)
        footer.setTag(null)
        progress.setTag(null)
        cover.setTag(null)
        avatar.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        thumbnailView = bindings[16] as ShapeableImageView
        thumbnailView.setTag(null)
        infoGroup = bindings[5] as Group
        infoGroup.setTag(null)
        titleView = bindings[7] as MaterialTextView
        titleView.setTag(null)
        list.setTag(null)
        titleOne.setTag(null)
        titleTwo.setTag(null)
        titleMain.setTag(null)
        subtitle.setTag(null)
        likeButton.setTag(null)
        shareButton.setTag(null)
        footerOne.setTag(null)
        pager.setTag(null)
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(view)
        deleteListener = ClickListener(this, 2)
        toggleOffListener = ClickListener(this, 3)
        promptListener = ClickListener(this, 5)
        toggleOnListener = ClickListener(this, 4)
        retryListener = ClickListener(this, 6)
        backListener = ClickListener(this, 1)
        // Sets the full-rebind bit 32 before the first bind, which is the only way the click
        // listeners get attached.
        invalidateAll()
    }

    /**
     * Each branch reads detailsState or shareItem as they are now, not as of the last bind. A
     * branch does nothing when what it needs is null.
     */
    override fun onClick(sourceId: Int, view: View?) {
        when (sourceId) {
            // Back listener on cover: returns to the main screen through the navigator.
            1 -> {
                val handler: ArtworkResultDetailsActivity.MainNavigator? = detailsState
                if (handler != null) {
                    handler.navigateToMain()
                }
            }
            // Delete listener on avatar: builds a yes/no confirmation dialog, and
            // ArtworkResultDialogConfirmAction runs when the user picks yes.
            2 -> {
                val handler: ArtworkResultDetailsActivity.MainNavigator? = detailsState
                if (handler != null) {
                    val activity = handler.activity
                    val message = activity.getString(R.string.delete_img_tips)
                    val icon: Int? = R.drawable.ic_dialog_img_delete
                    val confirmAction = ArtworkResultDialogConfirmAction(activity)
                    val yesText = activity.getString(R.string.yes)
                    val noText = activity.getString(R.string.no)
                    val dialog = AlertDialog()
                    dialog.positiveText = yesText
                    dialog.positiveAction = confirmAction
                    dialog.negativeAction = DismissDialogAction
                    dialog.negativeText = noText
                    dialog.logoResId = icon
                    dialog.messageText = message
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    dialog.cancelable = false
                    val fragmentManager: FragmentManager = activity.supportFragmentManager
                    // Allows state loss, so the dialog is still shown when the click arrives after
                    // the activity has saved its state; the tag names it in the fragment manager.
                    dialog.showDialogAllowingStateLoss(fragmentManager, "DeleteConfirmDialog")
                }
            }
            3 -> {
                val handler: ArtworkResultDetailsActivity.MainNavigator? = detailsState
                if (handler != null) {
                    // likeButton grades the image down (false) and shareButton grades it up
                    // (true); see the listener wiring in executeBindings.
                    handler.activity.viewModel.intentDispatcher.handle(ArtworkResultIntent.ImageGrade(false))
                }
            }
            // Grade-up listener on shareButton, the counterpart of the branch above.
            4 -> {
                val handler: ArtworkResultDetailsActivity.MainNavigator? = detailsState
                if (handler != null) {
                    handler.activity.viewModel.intentDispatcher.handle(ArtworkResultIntent.ImageGrade(true))
                }
            }
            // Prompt listener on titleMain: opens the prompt editor seeded with the current
            // prompt.
            5 -> {
                val uiState: ArtworkResultDetailsUiState? = shareItem
                val handler: ArtworkResultDetailsActivity.MainNavigator? = detailsState
                // Both values are required; when either the navigator or the details state has not
                // been set, the click does nothing.
                if (handler != null && uiState != null) {
                    val bundle = Bundle()
                    val prompt = uiState.prompt
                    // A null prompt leaves the key out of the arguments entirely rather than
                    // storing null.
                    if (prompt != null) {
                        bundle.putString("params_prompt", prompt)
                    }
                    val dialog = EditPromptDialog()
                    dialog.arguments = bundle
                    val activity = handler.activity
                    dialog.onConfirm = ArtworkTagClickHandler(activity)
                    val fragmentManager: FragmentManager = activity.supportFragmentManager
                    dialog.showDialog(fragmentManager)
                }
            }
            // Retry listener on footer.
            6 -> {
                val handler: ArtworkResultDetailsActivity.MainNavigator? = detailsState
                if (handler != null) {
                    // The check below reads the view model's current state flow value instead of
                    // the bound uiState, so it holds even between rebinds.
                    val activity = handler.activity
                    // When trying again is not enabled the click is swallowed with no feedback.
                    if (activity.viewModel.stateFlow.value.tryAgainEnable) {
                        activity.viewModel.intentDispatcher.handle(
                            ArtworkResultIntent.TryAgain(activity.inlet)
                        )
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Stores the artwork info and marks bit 2, which drives the cover, background, style name and
     * cost text group.
     */
    override fun setArtworkInfo(artworkInfo: ArtworkInfo?) {
        this.artworkInfo = artworkInfo
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * Marks bit 8, but no group in executeBindings reads that bit; the navigator is only used by
     * onClick at click time.
     */
    override fun setDetailsState(detailsState: ArtworkResultDetailsActivity.MainNavigator?) {
        this.detailsState = detailsState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * The same groups are re-evaluated together: a group's views are written only when its own bit
     * or the full-rebind bit 32 is set.
     */
    public override fun executeBindings() {
        var dirty: Long
        // Taking and clearing the flags under the lock means a setter called while binding runs
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        // shareItem holds the ArtworkResultDetailsUiState and commentItem holds the
        // ArtworkGenerateUiState; the setters below write them crosswise by name.
        val uiState: ArtworkResultDetailsUiState? = shareItem
        val info: ArtworkInfo? = artworkInfo
        val generateUiState: ArtworkGenerateUiState? = commentItem
        val loading: Boolean = bindingLoading

        // Mask 0x21 is the details-state bit 1 plus the full-rebind bit 32. For example, after
        // setCommentItem alone dirty is 1 and 1 and 0x21 is 1, so this group runs; after
        // setArtworkInfo alone dirty is 2 and 2 and 0x21 is 0, so it is skipped.
        val uiStateDirty = dirty and 0x21L
        val tryAgainVisibility: Int
        val editPromptVisibility: Int
        val deleteVisibility: Int
        val gradeVisibility: Int
        val prompt: String?
        if (uiStateDirty != 0L) {
            val tryAgainEnable: Boolean
            val editPromptEnable: Boolean
            val deleteEnable: Boolean
            val imgGradeEnable: Boolean
            // A null state hides the try-again, prompt and grade views and makes the delete
            // controls invisible, and it clears the prompt text.
            if (uiState != null) {
                tryAgainEnable = uiState.tryAgainEnable
                editPromptEnable = uiState.editPromptEnable
                deleteEnable = uiState.deleteEnable
                imgGradeEnable = uiState.imgGradeEnable
                prompt = uiState.prompt
            } else {
                prompt = null
                tryAgainEnable = false
                editPromptEnable = false
                imgGradeEnable = false
                deleteEnable = false
            }
            if (uiStateDirty != 0L) {
                dirty = dirty or if (tryAgainEnable) 512L else 256L
            }
            if ((dirty and 0x21L) != 0L) {
                dirty = dirty or if (editPromptEnable) 131072L else 65536L
            }
            if ((dirty and 0x21L) != 0L) {
                dirty = dirty or if (deleteEnable) 128L else 64L
            }
            if ((dirty and 0x21L) != 0L) {
                dirty = dirty or if (imgGradeEnable) 32768L else 16384L
            }
            // GONE removes the view from layout, while the delete controls below use INVISIBLE and
            // keep their space. So deleteEnable false leaves a blank area where the controls were,
            // but imgGradeEnable false collapses the content block.
            tryAgainVisibility = if (tryAgainEnable) View.VISIBLE else View.GONE
            editPromptVisibility = if (editPromptEnable) View.VISIBLE else View.GONE
            deleteVisibility = if (deleteEnable) View.VISIBLE else View.INVISIBLE
            gradeVisibility = if (!imgGradeEnable) View.GONE else View.VISIBLE
        } else {
            prompt = null
            tryAgainVisibility = 0
            editPromptVisibility = 0
            deleteVisibility = 0
            gradeVisibility = 0
        }

        // Mask 0x22 is the artwork-info bit 2 plus the full-rebind bit.
        val infoDirty = dirty and 0x22L
        val costText: String?
        val styleName: String?
        val createBackground: Drawable?
        val coverVisibility: Int
        if (infoDirty != 0L) {
            val coin: Int
            val imageStyle: ImageStyle?
            val status: Int
            if (info != null) {
                coin = info.coin
                status = info.status
                imageStyle = info.imageStyle
            } else {
                status = 0
                imageStyle = null
                coin = 0
            }
            // With null info the cost is still formatted, as zero coins.
            costText = titleTwo.resources.getString(R.string.cost_coins_number, coin)
            // Status 1 counts as still generating. For example, info with status 1 hides the cover
            // and its back label and gives the thumbnail the disabled background, while status 0
            // or 2 shows them with the normal background.
            val generating = status == 1
            if (infoDirty != 0L) {
                dirty = dirty or if (generating) 10485760L else 5242880L
            }
            styleName = imageStyle?.name
            coverVisibility = if (generating) View.INVISIBLE else View.VISIBLE
            val backgroundRes = if (generating) {
                R.drawable.bg_art_create_disable
            } else {
                R.drawable.bg_art_create
            }
            createBackground = AppCompatResources.getDrawable(thumbnailView.context, backgroundRes)
        } else {
            costText = null
            createBackground = null
            styleName = null
            coverVisibility = 0
        }

        // Mask 0x24 is the generation-state bit 4 plus the full-rebind bit.
        val generateDirty = dirty and 0x24L
        val resultVisibility: Int
        val generatingVisibility: Int
        val progressText: String?
        val generateProgress: Int
        if (generateDirty != 0L) {
            val state: Int
            val inProgress: Boolean
            if (generateUiState != null) {
                state = generateUiState.generateState
                // States 1 and 2 show the progress group, state 3 shows the result views, and any
                // other state, or a null generation state, hides both.
                inProgress = state == 1 || state == 2
                generateProgress = generateUiState.generateProgress
            } else {
                generateProgress = 0
                inProgress = false
                state = 0
            }
            if (generateDirty != 0L) {
                dirty = dirty or if (inProgress) 8192L else 4096L
            }
            val finished = state == 3
            generatingVisibility = if (inProgress) View.VISIBLE else View.GONE
            // The progress text is formatted even when not in progress, so the subtitle always
            // holds the current percentage value, zero when the state is null.
            progressText = subtitle.resources.getString(R.string.progress, generateProgress)
            if ((dirty and 0x24L) != 0L) {
                dirty = dirty or if (finished) 2048L else 1024L
            }
            resultVisibility = if (finished) View.VISIBLE else View.GONE
        } else {
            generateProgress = 0
            progressText = null
            generatingVisibility = 0
            resultVisibility = 0
        }

        // Mask 0x30 is the loading bit 16 plus the full-rebind bit.
        val loadingDirty = dirty and 0x30L
        val hintVisibility: Int
        if (loadingDirty != 0L) {
            if (loadingDirty != 0L) {
                dirty = dirty or if (loading) 524288L else 262144L
            }
            hintVisibility = if (loading) View.VISIBLE else View.GONE
        } else {
            hintVisibility = 0
        }

        // Order does not matter between the groups below because each writes a separate set of
        // view properties, except cover and titleView. Cover gets a listener from the 0x20 block
        // and its visibility from the 0x22 block; titleView gets its visibility from the 0x24
        // block and its text from the 0x22 block.
        if ((dirty and 0x21L) != 0L) {
            tryAgainLayout.visibility = tryAgainVisibility
            content.visibility = gradeVisibility
            avatar.visibility = deleteVisibility
            // This view has no binding slot, so it is looked up by id on each rebind and gets the
            // same visibility as the delete button.
            root.findViewById<View>(R.id.result_details_delete_word).visibility = deleteVisibility
            titleMain.visibility = editPromptVisibility
            TextViewBindingAdapter.setText(footerOne, prompt)
        }
        // Only the full-rebind bit attaches listeners, so setting a state value never rewires the
        // clicks.
        if ((dirty and 0x20L) != 0L) {
            ClickBindingAdapter.setOnClick(footer, null, retryListener)
            ClickBindingAdapter.setOnClick(cover, null, backListener)
            ClickBindingAdapter.setOnClick(avatar, null, deleteListener)
            ClickBindingAdapter.setOnClick(titleMain, null, promptListener)
            ClickBindingAdapter.setOnClick(likeButton, null, toggleOffListener)
            ClickBindingAdapter.setOnClick(shareButton, null, toggleOnListener)
        }
        // The result views titleView, list and pager share one visibility, shown only when the
        // generation state is 3.
        if ((dirty and 0x24L) != 0L) {
            CircleProgressBindingAdapter.bindProgress(progress, generateProgress)
            infoGroup.visibility = generatingVisibility
            titleView.visibility = resultVisibility
            list.visibility = resultVisibility
            TextViewBindingAdapter.setText(subtitle, progressText)
            pager.visibility = resultVisibility
        }
        if ((dirty and 0x22L) != 0L) {
            cover.visibility = coverVisibility
            root.findViewById<View>(R.id.result_details_back_word).visibility = coverVisibility
            ViewBindingAdapter.setBackground(thumbnailView, createBackground)
            TextViewBindingAdapter.setText(titleView, styleName)
            TextViewBindingAdapter.setText(titleTwo, costText)
        }
        // Only the strike-through bit of paintFlags is changed, so any other paint flags on the
        // view are kept.
        if ((dirty and 0x30L) != 0L) {
            titleOne.visibility = hintVisibility
            val costView: TextView = titleTwo
            // 0x10 is the strike-through paint flag
            if (loading) {
                costView.paintFlags = costView.paintFlags or 0x10
                costView.setTextColor(costView.context.getColor(R.color.color_b2ffd13a))
            } else {
                costView.paintFlags = costView.paintFlags and 0x10.inv()
                costView.setTextColor(costView.context.getColor(R.color.color_ffd13a))
            }
        }
    }

    /**
     * Marks bit 16; only the hint visibility and the cost text styling depend on it, not the cost
     * value itself.
     */
    override fun setLoading(z: Boolean) {
        bindingLoading = z
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(37)
        super.requestRebind()
    }

    /**
     * Stores the ArtworkGenerateUiState in commentItem and marks bit 4, the generation-progress
     * group.
     */
    override fun setShareItem(artworkGenerateUiState: ArtworkGenerateUiState?) {
        commentItem = artworkGenerateUiState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(39)
        super.requestRebind()
    }

    /**
     * Stores the ArtworkResultDetailsUiState in shareItem and marks bit 1, the button visibility
     * and prompt group, which onClick also reads for the prompt dialog.
     */
    override fun setCommentItem(artworkResultDetailsUiState: ArtworkResultDetailsUiState?) {
        shareItem = artworkResultDetailsUiState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(106)
        super.requestRebind()
    }

    /**
     * Any set bit counts as pending, including bit 8, which changes no view.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces the flags with bit 32 alone rather than adding to them; every group mask includes
     * 32, so all groups are still rebuilt and the listeners are attached again.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so views change only through the setters, never through
     * change callbacks from the bound objects.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Maps the generated variable ids to the setters, and the same ids are passed to
     * notifyPropertyChanged. It returns false for an id this layout does not use so the caller can
     * tell the variable was not taken.
     */
    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        if (106 == variableId) {
            setCommentItem(obj as ArtworkResultDetailsUiState?)
        } else if (6 == variableId) {
            setArtworkInfo(obj as ArtworkInfo?)
        } else if (39 == variableId) {
            setShareItem(obj as ArtworkGenerateUiState?)
        } else if (19 == variableId) {
            setDetailsState(obj as ArtworkResultDetailsActivity.MainNavigator?)
        } else {
            // The loading flag is cast to a non-null Boolean, so it must be given as a real
            // Boolean value.
            if (37 != variableId) {
                return false
            }
            setLoading(obj as Boolean)
        }
        return true
    }

    /**
     * Views with no binding expression are found by their layout ids and placed in these slots;
     * cl_toolbar through tv_cost fill slots 19 to 28, the range above the tagged slots.
     */
    companion object {
        @JvmField
        val viewIdMap: SparseIntArray = SparseIntArray().apply {
            put(R.id.cl_toolbar, 19)
            put(R.id.card_img_info, 20)
            put(R.id.tv_generate_info, 21)
            put(R.id.fl_img_thumb_list, 22)
            put(R.id.tv_img_grade_desc, 23)
            put(R.id.tv_prompt_title, 24)
            put(R.id.fl_banner_container, 25)
            put(R.id.tv_regenerate_hint, 26)
            put(R.id.tv_hint, 27)
            put(R.id.tv_cost, 28)
        }
    }
}
