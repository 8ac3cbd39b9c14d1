/*
 * Puts each new feedback category list into the activity's spinner adapter and then signals a full
 * data set change, so every row is bound again.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.FeedbackActivity

class FeedbackListUpdater(
    private val activity: FeedbackActivity,
) : suspend (List<com.pelnoren.bkfire.club.app.entity.FeedbackCate>) -> Unit {
    override suspend fun invoke(value: List<com.pelnoren.bkfire.club.app.entity.FeedbackCate>) {
        activity.mSpannerAdapter.cates = value
        activity.mSpannerAdapter.notifyDataSetChanged()
    }
}
