/*
 * Applies upload-works list state to the activity's adapter and refresh layout. Nothing happens
 * until initData is set. After that the list is replaced or diffed, load-more status is reported,
 * refreshing stops, and an empty view is added when there are no works and no header.
 */
package christmas.observer

import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasUploadWorksActivity
import com.pelnoren.bkfire.club.christmas.ui.mvi.ChristmasUploadWorksDataState

class ChristmasUploadWorksListObserver(private val activity: ChristmasUploadWorksActivity) {

    suspend operator fun invoke(state: ChristmasUploadWorksDataState) {
        if (!state.initData) {
            return
        }
        val listState = state.listDataUiState
        // A refresh swaps in the new list outright; otherwise setDiffNewData compares it against
        // the current data.
        if (listState.isRefreshData) {
            activity.mWorksAdapter.setNewInstance(state.works.toMutableList())
        } else {
            activity.mWorksAdapter.setDiffNewData(state.works.toMutableList())
        }
        if (listState.refreshAction) {
            activity.binding.refreshLayout.isRefreshing = false
        }
        if (listState.loadMoreAction) {
            if (listState.requestSuccess) {
                activity.mWorksAdapter.loadMoreModule.loadMoreComplete()
            } else {
                activity.mWorksAdapter.loadMoreModule.loadMoreFail()
            }
        }

        if (listState.noMoreData) {
            activity.mWorksAdapter.loadMoreModule.loadMoreEnd(true)
        }

        activity.binding.refreshLayout.isRefreshing = false

        if (state.works.isEmpty()) {
            if (activity.mWorksAdapter.headerLayoutCount == 0) {
                activity.mWorksAdapter.setEmptyView(R.layout.layout_chtistmas_upload_no_data)
            }
        }

    }

}
