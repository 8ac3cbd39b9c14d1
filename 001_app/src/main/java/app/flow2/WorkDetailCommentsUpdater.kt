/*
 * Pushes a comment data state into the work detail content adapter. It diffs in the new list and
 * ends load-more when the state flags it.
 */
package app.flow2

import app.ui.model.WorkCommentDataState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity

internal class WorkDetailCommentsUpdater(
    private val activity: WorkDetailActivity,
    private val state: WorkCommentDataState,
) {
    fun update() {
        val adapter = activity.mContentAdapter
        adapter.setDiffNewData(state.showCommentModels.toMutableList())
        if (state.loadMoreEnd) {
            adapter.loadMoreModule.loadMoreEnd(true)
        }
        if (state.needShowEmpty) {
            // Checked so that the empty view is set at most once across repeated updates.
            if (!adapter.hasEmptyView()) {
                adapter.setEmptyView(R.layout.item_work_comment_empty)
            }
        }
    }
}
