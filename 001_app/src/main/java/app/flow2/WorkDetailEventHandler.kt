/*
 * Applies load-more UI events to the work detail screen: a completed load tells the content
 * adapter's load-more module whether it succeeded, refresh start focuses the comment input and
 * opens the keyboard, and load-more start clears the input and hides the keyboard; other events
 * are ignored.
 */
package app.flow2

import app.lifecycle2.ViewUtils
import app.ui.model.LoadMoreUiEvent2
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity

class WorkDetailEventHandler(
    private val activity: WorkDetailActivity,
) {
    suspend operator fun invoke(value: LoadMoreUiEvent2) {
        if (value is LoadMoreUiEvent2.LoadMoreComplete) {
            if (value.success) {
                activity.mContentAdapter.loadMoreModule.loadMoreComplete()
            } else {
                activity.mContentAdapter.loadMoreModule.loadMoreFail()
            }
        } else if (value == LoadMoreUiEvent2.RefreshStartUiEvent) {
            // A new reply target was set: the comment field takes the focus and the keyboard opens.
            val input = activity.binding.searchInput
            // Posting runs the block from the view's queue after the current work returns.
            input.post {
                input.requestFocus()
                val imm = input.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.showSoftInput(input, 0)
            }
        } else if (value == LoadMoreUiEvent2.LoadMoreStartUiEvent) {
            activity.binding.searchInput.setText("")
            ViewUtils.hideKeyboard(activity.binding.searchInput)
        }
    }
}
