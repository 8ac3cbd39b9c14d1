/*
 * Binds the style-change screen's prompt field, two style images, a remove image and a character
 * counter to a MagicStyleChangeUiState, an action handler and a prompt string. Each setter ORs its
 * bit into mDirtyFlags (style 0x1, handler 0x2, prompt 0x4) and requests a rebind; invalidateAll
 * sets 0x8 for the one-time wiring of the text watcher and click listeners. executeBindings takes
 * the flags and computes visibility and text only for the groups that changed. It then applies
 * those values to the views, including two word labels looked up by id on the root. Clicks reach
 * onClick by ClickListener id and either send an intent to the fragment's view model, open an
 * image picker dialog or clear the prompt.
 */
package app.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.fragment.ChooseStyleResultHandler
import com.pelnoren.bkfire.club.app.ui.fragment.MagicStyleChangeFragment
import com.pelnoren.bkfire.club.app.ui.fragment.PermissionRequestAction
import com.pelnoren.bkfire.club.app.ui.fragment.PermissionRequestAction2
import com.google.android.material.imageview.ShapeableImageView
import app.binding.ClickListener
import app.image.ImageBindingAdapters
import app.lifecycle2.ViewUtils
import app.ui.dialog.ChooseImageDialog
import app.ui.model.MagicStyleChangeSelectImageState
import app.ui.model.MagicStyleChangeUiState
import app.ui.model.MagicUiIntent

/**
 * Slot 8 is the input container, 5 the prompt field, 1 and 3 the two style images and 4 the
 * counter; slot 2 is the remove image and slot 0 the root layout.
 */
class MagicStyleChangeBinding2 private constructor(
    lifecycleOwner: DataBindingComponent?,
    view: View,
    bindings: Array<out Any?>
) : MagicStyleChangeBinding(
    lifecycleOwner,
    view,
    bindings[8] as ConstraintLayout?,
    bindings[5] as AppCompatEditText?,
    bindings[1] as ShapeableImageView?,
    bindings[3] as ShapeableImageView?,
    bindings[4] as TextView?
), ClickListener.Listener {

    /**
     * Maps 9 slots; sViewsWithIds fills slots 6 to 8 for views that carry no expressions.
     */
    constructor(view: View, lifecycleOwner: DataBindingComponent?) : this(
        lifecycleOwner,
        view,
        ViewDataBinding.mapBindings(lifecycleOwner, view, 9, null, sViewsWithIds)
    )

    // inverse binding: writes the edited text back into prompt
    val promptJavaLangStringTrimmed: InverseBindingListener = InverseBindingListener {
        // Each text change goes back through setPrompt, which raises bit 0x4 and so updates the
        // counter and the clear controls.
        val callbackArg_0: String? = TextViewBindingAdapter.getTextString(this@MagicStyleChangeBinding2.promptInput)
        this@MagicStyleChangeBinding2.setPrompt(callbackArg_0)
    }
    /**
     * Starts as all ones, so hasPendingBindings is true before the init block's invalidateAll
     * narrows the value to 0x8.
     */
    var mDirtyFlags: Long = -0x1
    val mboundView2: ShapeableImageView

    // click callbacks
    val mCallback2: ClickListener?
    val mCallback4: ClickListener?
    val mCallback3: ClickListener?

    init {
        this.promptInput.setTag(null)
        this.styleOne.setTag(null)
        this.styleTwo.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        this.mboundView2 = bindings[2] as ShapeableImageView
        this.mboundView2.setTag(null)
        this.counter.setTag(null)
        setRootTag(view)
        // listeners
        mCallback2 = ClickListener(this, 1)
        // The ids match onClick: 1 for styleOne, 3 for styleTwo and 2 for mboundView2.
        mCallback4 = ClickListener(this, 3)
        mCallback3 = ClickListener(this, 2)
        invalidateAll()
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
            // Replaces pending bits with 0x8; every mask in executeBindings (0x9, 0xc, 0x8)
            // includes 0x8, so a full rebind redraws everything.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun setStyle(style: MagicStyleChangeUiState?) {
        this.style = style
        synchronized(this) {
            // Trigger rebind for style change.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(106)
        super.requestRebind()
    }

    override fun setHandler(handler: MagicStyleChangeFragment.ActionHandler?) {
        this.handler = handler
        synchronized(this) {
            // Trigger rebind for handler change.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun setPrompt(prompt: String?) {
        this.prompt = prompt
        synchronized(this) {
            // Trigger rebind for prompt change.
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(70)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            // Read and reset pending changes for this binding tick.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // field style
        val mStyle: MagicStyleChangeUiState? = this.style
        // field prompt
        val mPrompt: String? = this.prompt
        // These defaults are applied only under the same 0x9 mask that computes them, so they
        // never reach a view unchanged.
        var mStyleSelectImageStateCropImagePath: String? = null
        var mboundView2Visibility: Int = 0
        // Mask 0x9 covers a style change or a full rebind. A null style, a null selectImageState
        // or a null cropImagePath all give a null path, which hides the remove image; any non-null
        // path makes it VISIBLE.
        if ((dirtyFlags and 0x9L) != 0L) {
            // read style.selectImageState
            val mStyleSelectImageState: MagicStyleChangeSelectImageState? = mStyle?.selectImageState
            // read style.selectImageState.cropImagePath
            mStyleSelectImageStateCropImagePath = mStyleSelectImageState?.cropImagePath

            // read style.selectImageState.cropImagePath == null
            val booleanStyleSelectImageStateCropImagePathJavaLangObjectNullError: Boolean =
                    (mStyleSelectImageStateCropImagePath == null)
            if (booleanStyleSelectImageStateCropImagePathJavaLangObjectNullError) {
                dirtyFlags = dirtyFlags or 0x80L
            } else {
                dirtyFlags = dirtyFlags or 0x40L
            }

            mboundView2Visibility = if (booleanStyleSelectImageStateCropImagePathJavaLangObjectNullError) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        var counterText: String? = null
        var styleTwoVisibility: Int = 0
        // Mask 0xc covers a prompt change or a full rebind. A null prompt counts as length 0; for
        // example, "abc" gives 3 in the counter string and shows styleTwo, while an empty or null
        // prompt hides it.
        if ((dirtyFlags and 0xcL) != 0L) {
            // read prompt.length()
            val promptLength: Int = mPrompt?.length ?: 0
            // read prompt.length() > 0
            val promptLengthGt0: Boolean = promptLength > 0
            counterText = counter.resources.getString(R.string.art_room_input_number, promptLength)
            if (promptLengthGt0) {
                dirtyFlags = dirtyFlags or 0x20L
            } else {
                dirtyFlags = dirtyFlags or 0x10L
            }

            styleTwoVisibility = if (promptLengthGt0) View.VISIBLE else View.GONE
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            // styleTwo acts as the clear control, so it is shown only while the prompt has text to
            // clear.
            TextViewBindingAdapter.setText(this@MagicStyleChangeBinding2.promptInput, mPrompt)
            this@MagicStyleChangeBinding2.styleTwo.visibility = styleTwoVisibility
            // The Clear word beside the clear shape shows and hides with it.
            root.findViewById<View>(R.id.restyle_prompt_clear_word).visibility = styleTwoVisibility
            TextViewBindingAdapter.setText(this@MagicStyleChangeBinding2.counter, counterText)
        }
        // Wired only on a full rebind; the handlers read this.handler when clicked, so a later
        // setHandler takes effect without re-wiring.
        if ((dirtyFlags and 0x8L) != 0L) {
            // inverse binding
            TextViewBindingAdapter.setTextWatcher(
                this@MagicStyleChangeBinding2.promptInput,
                null,
                null,
                null,
                promptJavaLangStringTrimmed
            )
            ViewUtils.setOnClick(this@MagicStyleChangeBinding2.styleOne, null, mCallback2)
            ViewUtils.setOnClick(this@MagicStyleChangeBinding2.styleTwo, null, mCallback4)
            ViewUtils.setOnClick(this@MagicStyleChangeBinding2.mboundView2, null, mCallback3)
        }
        if ((dirtyFlags and 0x9L) != 0L) {
            // Runs under the same 0x9 mask that computed the path and the visibility, so the
            // picture, the remove image and its word label change together.
            ImageBindingAdapters.loadImage(
                this@MagicStyleChangeBinding2.styleOne,
                mStyleSelectImageStateCropImagePath,
                AppCompatResources.getDrawable(
                    this@MagicStyleChangeBinding2.styleOne.context,
                    R.drawable.img_magic_add_picture
                ),
                null
            )
            this@MagicStyleChangeBinding2.mboundView2.visibility = mboundView2Visibility
            // The Delete word beside the remove shape shows and hides with it.
            root.findViewById<View>(R.id.restyle_remove_word).visibility = mboundView2Visibility
        }
    }

    companion object {

        /**
         * Slots 6 to 8 hold banner, the image text and the input container; slot 8 is also passed
         * to the parent constructor.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.banner, 6)
            sViewsWithIds.put(R.id.txt_input_img, 7)
            sViewsWithIds.put(R.id.cl_input, 8)
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Ids 106, 19 and 70 route to their setters and return true; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (106 == variableId) {
            setStyle(variable as MagicStyleChangeUiState?)
        }
        else if (19 == variableId) {
            setHandler(variable as MagicStyleChangeFragment.ActionHandler?)
        }
        else if (70 == variableId) {
            setPrompt(variable as String?)
        }
        else {
            return false
        }
        return true
    }

    override fun onClick(sourceId: Int, callbackArg_0: View?) {
        when(sourceId) {

            // Remove image (id 2): sends ResetUiIntent to the fragment's view model; nothing
            // happens while handler is null.
            2 -> {
                // handler
                val handler: MagicStyleChangeFragment.ActionHandler? = this.handler
                if (handler != null) {
                    handler.frag.viewModel.intents.handle(MagicUiIntent.ResetUiIntent)
                }
            }
            1 -> {
                // handler
                val handler: MagicStyleChangeFragment.ActionHandler? = this.handler
                // styleOne (id 1): copies the current state's systemImages into a bundle under
                // params_image and wires the dialog's confirm, close and pick callbacks to the
                // fragment. It then shows the dialog in the fragment's child fragment manager with
                // a fixed tag.
                if (handler != null) {
                    val stringArrayList: ArrayList<String> = ArrayList()
                    val fragment: MagicStyleChangeFragment = handler.frag
                    val value: MagicStyleChangeUiState = fragment.viewModel.stateFlow.value
                    stringArrayList.addAll(value.systemImages)
                    // create bundle
                    val bundle = Bundle()
                    bundle.putStringArrayList("params_image", stringArrayList)
                    // create dialog
                    val dialog = ChooseImageDialog()
                    dialog.arguments = bundle
                    dialog.onConfirm = PermissionRequestAction(dialog, fragment)
                    dialog.onClose = PermissionRequestAction2(dialog, fragment)
                    dialog.onItemPicked = ChooseStyleResultHandler(dialog, fragment)
                    dialog.show(fragment.childFragmentManager, "ChooseImageDialog")
                }
            }
            3 -> {
                // handler
                val handler: MagicStyleChangeFragment.ActionHandler? = this.handler
                if (handler != null) {
                    // styleTwo (id 3): clears the prompt by calling setPrompt(null) on the
                    // fragment's mHeaderBinding rather than on this binding directly.
                    handler.frag.mHeaderBinding.setPrompt(null)
                }
            }
        }
    }
}
