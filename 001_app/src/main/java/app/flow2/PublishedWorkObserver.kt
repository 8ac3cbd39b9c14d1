/*
 * Routes upload UI events to the published-work adapter: load-more results drive its load-more
 * module, and a display status change notifies the first item with an "upload_display" payload.
 */
package app.flow2

import app.ui.model.UploadUiEvent
import com.pelnoren.bkfire.club.app.ui.activity.PublishedWorkActivity

class PublishedWorkObserver(private val activity: PublishedWorkActivity) :
    suspend (UploadUiEvent) -> Unit {
    override suspend fun invoke(value: UploadUiEvent) {
        if (value is UploadUiEvent.LoadMoreFinish) {
            if (value.success) {
                activity.mPublishedWorkAdapter.loadMoreModule.loadMoreComplete()
            } else {
                activity.mPublishedWorkAdapter.loadMoreModule.loadMoreFail()
            }

            // Checked after complete or fail, so loadMoreEnd(true) can follow either.
            if (value.loadMoreEnd) {
                activity.mPublishedWorkAdapter.loadMoreModule.loadMoreEnd(true)
            }
            // Returning here keeps a LoadMoreFinish from reaching the status check.
            return
        }

        if (value is UploadUiEvent.UploadDisplayStatus) {
            activity.mPublishedWorkAdapter.notifyItemChanged(0, "upload_display")
        }
    }
}
