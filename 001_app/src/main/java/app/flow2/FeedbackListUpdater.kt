package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.FeedbackActivity

class FeedbackListUpdater(
    private val activity: FeedbackActivity,
) {
    suspend operator fun invoke(value: List<com.pelnoren.bkfire.club.app.entity.FeedbackResult.Data.Cate?>) {
        // Replaces the whole list and redraws every row, with no diffing.
        activity.mSpannerAdapter.dataList = value
        activity.mSpannerAdapter.notifyDataSetChanged()
    }
}
