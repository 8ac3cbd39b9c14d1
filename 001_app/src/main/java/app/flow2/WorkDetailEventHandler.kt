package app.flow2

import app.lifecycle2.ViewUtils
import app.ui.model.LoadMoreUiEvent2
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity

class WorkDetailEventHandler(
    private val activity: WorkDetailActivity,
) {
    suspend operator fun invoke(value: LoadMoreUiEvent2) {
        // Ends the adapter's load-more state as complete or failed, depending on success.
        if (value is LoadMoreUiEvent2.LoadMoreCompleteUiEvent) {
            if (value.success) {
                activity.mContentAdapter.getLoadMoreModule().loadMoreComplete()
            } else {
                activity.mContentAdapter.getLoadMoreModule().loadMoreFail()
            }
        } else if (value == LoadMoreUiEvent2.RefreshStartUiEvent) {
            activity.binding.etCommentInput.post(androidx.appcompat.widget.e_2(activity, 17))
        } else if (value == LoadMoreUiEvent2.LoadMoreStartUiEvent) {
            // When a load-more starts, the comment draft is cleared and the keyboard hidden.
            activity.binding.etCommentInput.setText("")
            ViewUtils.hideKeyboard(activity.binding.etCommentInput)
        }
    }
}
