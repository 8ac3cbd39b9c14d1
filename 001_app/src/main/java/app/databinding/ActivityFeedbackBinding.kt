/*
 * Binds a feedback screen's views to four variables (a FeedbackUiState view model, two strings
 * held in mContent and mHint, and a presenter) and turns view clicks into actions. Each setter
 * stores its value, sets one bit in dirtyFlags under a lock, notifies its property id and requests
 * a rebind. executeBindings then takes and clears those bits and updates only the views whose bits
 * are set. Two text listeners write edited text back through the setters, and five ClickListeners
 * with ids 1 to 5 reach onActionClick, which acts through the presenter's activity.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding.ClickListener
import app.flow2.FeedbackItemClickListener
import app.flow2.FeedbackPopupDismissListener
import app.image.ImageBindingAdapters
import app.imageutils.PermissionHelper
import app.lifecycle2.ViewUtils
import app.ui.model.FeedbackUiAction
import app.ui.model.FeedbackUiState
import app.ui.model.QuestionUiState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.FeedbackActivity
import com.pelnoren.bkfire.club.app.ui.activity.FeedbackLaunchAction
import com.pelnoren.bkfire.club.app.ui.activity.FeedbackNotPermissionAction
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

class ActivityFeedbackBinding : FeedbackBinding, ClickListener.ClickHandler {

    /**
     * Both watchers are created once and attached to inputField and editText only during the full
     * binding pass.
     */
    val contentWatcher = ContentChangeListener()
    val titleWatcher = TitleChangeListener()

    /**
     * Bits: 1 view model, 2 mContent, 4 mHint, 8 presenter, 16 everything. The initial value is
     * replaced by 16 when the constructor calls invalidateAll.
     */
    var dirtyFlags: Long = -1

    /**
     * clickId is the number each ClickListener was built with in the constructor. Every branch
     * except the finish path reads the presenter's activity at click time and does nothing while
     * presenter is null.
     */
    override fun onActionClick(clickId: Int, view: View?) {
        when (clickId) {
            1 -> {
                presenter?.let {
                    it.activity.finish()
                }
            }
            2 -> {
                presenter?.let {
                    val activity = it.activity
                    // With no questions to choose from, the popup is skipped and a CloseAction is
                    // sent instead.
                    if (activity.viewModel.state.value.questionUiState.question.isEmpty()) {
                        activity.viewModel.intentInbox.value.handle(FeedbackUiAction.CloseAction)
                    } else {
                        // The popup is built once and reused on later clicks
                        if (activity.spinnerPopup == null) {
                            val wrapper = ContextThemeWrapper(activity, R.style.listPopupWindowTheme)
                            val window = ListPopupWindow(wrapper)
                            window.setBackgroundDrawable(
                                ContextCompat.getDrawable(activity, R.drawable.bg_feedback_spanner_popup)
                            )
                            window.setAdapter(activity.mSpannerAdapter)
                            // The width is read from submitText only when the popup is first
                            // built, so later size changes of that view are not applied.
                            window.setWidth(activity.binding.submitText.width)
                            window.setHeight(-2)
                            window.setModal(true)
                            window.setDropDownGravity(8388611)
                            window.setVerticalOffset(0)
                            window.setAnchorView(activity.binding.submitText)
                            window.setOnItemClickListener(FeedbackItemClickListener(activity))
                            window.setOnDismissListener(FeedbackPopupDismissListener(activity))
                            activity.spinnerPopup = window
                        }
                        activity.spinnerPopup?.show()
                        val viewSpinnerBg = activity.binding.divider
                        ViewUtils.visible(viewSpinnerBg)
                    }
                }
            }
            3 -> {
                presenter?.let {
                    val activity = it.activity
                    PermissionHelper.requestMediaPermission(
                        activity,
                        FeedbackLaunchAction(activity),
                        FeedbackNotPermissionAction(activity)
                    )
                }
            }
            4 -> {
                presenter?.let {
                    it.activity.viewModel.intentInbox.value.handle(FeedbackUiAction.ResetAction)
                }
            }
            5 -> {
                // Submit sends the current mContent and mHint, which the two inverse listeners
                // keep in step with what the user typed.
                val content = mContent
                val hint = mHint
                presenter?.let {
                    it.activity.viewModel.intentInbox.value.handle(FeedbackUiAction.SubmitAction(content, hint))
                }
            }
        }
    }

    /**
     * Copies inputField's text into mContent via setContent2, which sets bit 2 so the next pass
     * writes that text back to inputField.
     */
    inner class ContentChangeListener : InverseBindingListener {
        override fun onChange() {
            val contentString = TextViewBindingAdapter.getTextString(inputField)
            val content = mContent
            setContent2(contentString)
        }
    }

    /**
     * Copies editText's text into mHint via setContent, which sets bit 4 so the next pass rewrites
     * editText.
     */
    inner class TitleChangeListener : InverseBindingListener {
        override fun onChange() {
            val titleString = TextViewBindingAdapter.getTextString(editText)
            val content = mHint
            setContent(titleString)
        }
    }

    val spinnerListener: ClickListener

    val clearListener: ClickListener

    val dialogListener: ClickListener

    val closeListener: ClickListener

    val submitButton: MaterialButton

    val submitListener: ClickListener

    companion object {

        /**
         * Maps a view id that has no binding tag to slot 8 of the mapped views, the slot passed to
         * super as the last View.
         */
        val spinnerBgIds = SparseIntArray()

        init {
            spinnerBgIds.put(R.id.view_spinner_bg, 8)
        }

    }

    /**
     * mapBindings collects 9 views into an array, and the private constructor picks them out by
     * index.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?)
            : this(bindingComponent, root, ViewDataBinding.mapBindings(
        bindingComponent, root, 9,
        null, spinnerBgIds
    ))

    private constructor(
        bindingComponent: DataBindingComponent?, root: View, obtain: Array<Any?>
    ) : super(
        bindingComponent, root, obtain[3] as AppCompatEditText,
        obtain[5] as ShapeableImageView, obtain[4] as ShapeableImageView,
        obtain[1] as MaterialToolbar, obtain[6] as EditText,
        obtain[2] as MaterialTextView, obtain[8] as View
    ) {
        // The tags of the mapped views are cleared once they have been found. Slot 0 is only
        // cleared and is not kept as a field.
        inputField.tag = null
        backButton.tag = null
        submitIcon.tag = null
        (obtain[0] as ConstraintLayout).tag = null
        submitButton = obtain[7] as MaterialButton
        submitButton.tag = null
        toolbar.tag = null
        editText.tag = null
        submitText.tag = null
        setRootTag(root)
        // listeners
        spinnerListener = ClickListener(this, 2)
        clearListener = ClickListener(this, 4)
        dialogListener = ClickListener(this, 3)
        closeListener = ClickListener(this, 1)
        submitListener = ClickListener(this, 5)
        // Marks everything dirty, so the first pass sets the text, installs the watchers and click
        // listeners, and loads the image.
        invalidateAll()
    }

    /**
     * No mask in executeBindings tests bit 8, so a new presenter changes no views; click handlers
     * simply read it when clicked.
     */
    override fun setPresenter(presenter: FeedbackActivity.FeedbackActivityHandler?) {
        this.presenter = presenter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * Despite its name, this setter fills mHint, which feeds editText and the hint argument of
     * SubmitAction.
     */
    override fun setContent(content: String?) {
        this.mHint = content
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    override fun executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter called during the pass sets
        // bits for the next pass instead of being lost.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = mViewModel
        val content = mContent
        val caption = mHint
        // Mask 0x11 is true when the view model changed (bit 1) or on a full pass (bit 16).
        val viewModelFlags = dirtyFlags and 0x11L
        var clearButtonVisibility = 0
        var imagePath: String? = null
        var viewModelQuestionUiStateSelectedQuestion: String? = null
        if (viewModelFlags != 0L) {
            val viewModelQuestionUiState: QuestionUiState?
            if (viewModel != null) {
                imagePath = viewModel.imagePath
                viewModelQuestionUiState = viewModel.questionUiState
            } else {
                viewModelQuestionUiState = null
            }
            // Example: imagePath "a.png" gives length 5, so the visibility stays 0 (VISIBLE); null
            // gives 0 and leads to GONE.
            val textLength = imagePath?.length ?: 0
            viewModelQuestionUiStateSelectedQuestion =
                viewModelQuestionUiState?.selectedQuestion
            // A null or empty imagePath counts as no image: the clear button becomes GONE,
            // otherwise it stays VISIBLE.
            val hasImage = if (textLength > 0) 1 else 0
            if (viewModelFlags != 0L) {
                dirtyFlags = dirtyFlags or if (hasImage != 0) 64L else 32L
            }
            if (hasImage == 0) {
                clearButtonVisibility = View.GONE
            }
        }
        val captionFlags = 0x14L and dirtyFlags
        // Example: after setViewModel and setContent2, the flags are 3. 3 and 0x12 is 2, so
        // inputField is rewritten; 3 and 0x10 is 0, so the listeners are left alone; 3 and 0x14 is
        // 0, so editText is untouched.
        if ((dirtyFlags and 0x12L) != 0L) {
            TextViewBindingAdapter.setText(inputField, content)
        }
        // Listeners and watchers are attached only on a full pass, since they never change
        // afterward.
        if ((dirtyFlags and 0x10L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(
                inputField,
                null,
                null,
                null,
                contentWatcher
            )
            ViewUtils.setOnClick(
                backButton, null, clearListener
            )
            ViewUtils.setOnClick(
                submitIcon, null, dialogListener
            )
            ViewUtils.setOnClick(
                submitButton, null, submitListener
            )
            ViewUtils.setNavigationOnClick(
                toolbar, closeListener
            )
            TextViewBindingAdapter.setTextWatcher(
                editText, null, null, null,
                titleWatcher
            )
            ViewUtils.setOnClick(
                submitText, null, spinnerListener
            )
        }
        if ((dirtyFlags and 0x11L) != 0L) {
            backButton.visibility = clearButtonVisibility
            // A second view, found by id on each pass, gets the same visibility as backButton.
            root.findViewById<View>(R.id.feedback_remove_word).visibility = clearButtonVisibility
            // The upload drawable is passed to loadImage alongside imagePath, including when
            // imagePath is null or empty.
            ImageBindingAdapters.loadImage(
                submitIcon, imagePath,
                AppCompatResources.getDrawable(
                    submitIcon.context,
                    R.drawable.img_feedback_upload
                ), null
            )
            TextViewBindingAdapter.setText(
                submitText, viewModelQuestionUiStateSelectedQuestion
            )
        }
        if (captionFlags != 0L) {
            TextViewBindingAdapter.setText(editText, caption)
        }
    }

    /**
     * Bit 1 drives the image, both visibilities and the selected-question text.
     */
    override fun setViewModel(viewModel: FeedbackUiState?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(106)
        super.requestRebind()
    }

    /**
     * Bit 2 only rewrites inputField, and this setter is also the target of ContentChangeListener.
     */
    fun setContent2(content: String?) {
        this.mContent = content
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(50)
        super.requestRebind()
    }

    /**
     * True while any bit is set, meaning a setter ran since the last executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * The flags are replaced by 16 rather than combined, since every mask in executeBindings
     * includes bit 16 anyway.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Returns false for every field, so no observed-field change ever marks bindings dirty here.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The ids mirror those passed to notifyPropertyChanged by each setter; any other id is
     * rejected with false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when {
            106 == variableId -> {
                setViewModel(
                    value as FeedbackUiState?
                )
            }
            50 == variableId -> {
                setContent2(
                    value as String?
                )
            }
            33 == variableId -> {
                setContent(
                    value as String?
                )
            }
            19 == variableId -> {
                setPresenter(
                    value as FeedbackActivity.FeedbackActivityHandler?
                )
            }
            else -> return false
        }
        return true
    }
}
