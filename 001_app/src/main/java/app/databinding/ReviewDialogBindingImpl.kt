/*
 * Binds a review-prompt dialog's three views: a rate button, a feedback button and an underlined
 * "next time" text. Clicks reach handleCallback by index and act on the dialog held by the
 * selection variable, which is read only at click time. Every choice marks the review prompt as
 * shown in AppConfig2, logs a review_choose event with the choice type, and dismisses the dialog.
 * The click listeners and the underline are applied once, on the full rebind.
 */
package app.databinding

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.analytics.AnalyticsHelper
import app.binding.ClickListener
import app.lifecycle2.ViewUtils
import app.storage.AppConfig2
import app.ui.setUnderlineText
import app.ui.dialog.ReviewOrFeedbackDialog
import app.util.AppLinks
import com.pelnoren.bkfire.club.app.ui.activity.FeedbackActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class ReviewDialogBindingImpl : SelectionBinding, ClickListener.ClickHandler {
    @JvmField
    val binding0: MaterialButton

    @JvmField
    val binding1: MaterialButton

    @JvmField
    val binding2: MaterialTextView

    @JvmField
    val rateCallback: ClickListener

    @JvmField
    val feedbackCallback: ClickListener

    @JvmField
    val nextTimeCallback: ClickListener

    /**
     * Bit 0x1 marks selection and 0x2 a full rebind. Only 0x2 updates views.
     */
    @JvmField
    var dirtyFlags: Long = -0x1

    /**
     * Four slots, all from tagged views: the root, the two buttons and the text.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?)
            : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null))

    private constructor(
        bindingComponent: DataBindingComponent?,
        view: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, view, 0) {
        (bindings[0] as ConstraintLayout).setTag(null)
        binding0 = bindings[1] as MaterialButton
        binding0.setTag(null)
        binding1 = bindings[2] as MaterialButton
        binding1.setTag(null)
        binding2 = bindings[3] as MaterialTextView
        binding2.setTag(null)
        setRootTag(view)
        // listeners
        rateCallback = ClickListener(this, 1)
        feedbackCallback = ClickListener(this, 2)
        nextTimeCallback = ClickListener(this, 3)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2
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

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 19 is accepted; any other id returns false.
        if (19 == variableId) {
            setSelection(variable as ReviewOrFeedbackDialog.ReviewOrFeedbackCallback?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setSelection(selection: ReviewOrFeedbackDialog.ReviewOrFeedbackCallback?) {
        this.selection = selection
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * Each branch does nothing while selection is null.
     */
    override fun handleCallback(index: Int, view: View?) {
        val selection = selection
        when (index) {
            1 -> if (selection != null) {
                val dialog = selection.dialog
                val context = dialog.requireContext()
                // Opens the store listing for the given package name before marking the prompt.
                AppLinks.openStorePage(context, "com.pelnoren.bkfire.club")
                AppConfig2.instance.markReviewPrompted()
                AnalyticsHelper.logEvent("review_choose", mapOf(Pair("type", "review")))
                dialog.dismissAllowingStateLoss()
            }
            2 -> if (selection != null) {
                val dialog = selection.dialog
                val context = dialog.requireContext()
                val it = Intent(context, FeedbackActivity::class.java)
                // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
                // activity.
                if (context !is Activity) {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                try {
                    context.startActivity(it, null)
                } catch (e: ActivityNotFoundException) {
                    // A missing feedback screen is only printed. The prompt is still marked and
                    // the dialog still dismissed.
                    e.printStackTrace()
                }
                AppConfig2.instance.markReviewPrompted()
                AnalyticsHelper.logEvent("review_choose", mapOf(Pair("type", "feedback")))
                dialog.dismissAllowingStateLoss()
            }
            // Declining still marks the prompt, so "next time" counts as prompted just like the
            // other two choices.
            3 -> if (selection != null) {
                AppConfig2.instance.markReviewPrompted()
                AnalyticsHelper.trackEvent("review_choose", mapOf("type" to "nexttime"))
                selection.dialog.dismissAllowingStateLoss()
            }
        }
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        if (dirtyFlags and 0x2 != 0L) {
            ViewUtils.bindClick(binding0, null, rateCallback)
            ViewUtils.bindClick(binding1, null, feedbackCallback)
            // Underlines the "next time" text on each full rebind, before its click listener is
            // attached.
            binding2.setUnderlineText(true)
            ViewUtils.bindClick(binding2, null, nextTimeCallback)
        }
    }
}
