/*
 * Marks the collected ratio index as selected in the adapter, then scrolls the thumbnail list to
 * it, but only when the index is a valid position.
 */
package app.flow2

import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchChooseImageActivity

class MagicRatioScrollCollector(private val activity: MagicRetouchChooseImageActivity) {
    suspend fun collect(idx: Int) {
        activity.ratioAdapter.setSelectedPosition(idx)
        if (idx >= 0 && idx < activity.ratioAdapter.data.size) {
            val rv = activity.binding.thumbList
            // The scroll is posted so it runs on a later pass of the view's message queue.
            rv.post {
                rv.smoothScrollToPosition(idx)
            }
        }
    }
}
