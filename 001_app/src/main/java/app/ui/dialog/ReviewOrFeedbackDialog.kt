/*
 * Shows a review-or-feedback dialog that the user cannot cancel. Its layout is data-bound to a
 * callback object, and that object exposes the dialog itself so that binding expressions can reach
 * it.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import app.binding2.BindingHostFragment
import app.databinding.SelectionBinding as DialogReviewOrFeedbackBinding
import com.pelnoren.bkfire.club.R

class ReviewOrFeedbackDialog : BindingHostFragment<DialogReviewOrFeedbackBinding>(
    R.layout.dialog_review_or_feedback
) {

    /**
     * Created once per dialog instance and passed to the binding in initViews.
     */
    val reviewCallback = ReviewOrFeedbackCallback()

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        setCancelable(false)
        binding.setSelection(reviewCallback)
    }

    /** Handler bound to the layout's data binding variable. */
    inner class ReviewOrFeedbackCallback {
        @JvmField
        val dialog: ReviewOrFeedbackDialog = this@ReviewOrFeedbackDialog
    }

    companion object {
        const val defaultIndex = 0
    }
}
