/*
 * Collects page positions, moves the thumbnail highlight to the new position and jumps the
 * activity's pager there without a scroll animation.
 */
package app.flow2

import app.databinding.ArtworkDetailsBinding
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity

internal class ArtworkResultPageSelector(
    private val activity: ArtworkResultDetailsActivity,
) : suspend (Int) -> Unit {
    override suspend fun invoke(position: Int) {
        val thumbAdapter = activity.mThumbImgListAdapter
        // The old row is notified before selectedPosition changes, because afterwards its index is
        // lost. A repeated or out-of-range position leaves the thumbnails alone but still reaches
        // the pager.
        if (thumbAdapter.selectedPosition != position && position >= 0 && position < thumbAdapter.data.size) {
            thumbAdapter.notifyItemChanged(thumbAdapter.selectedPosition, "pay_selected")
            thumbAdapter.selectedPosition = position
            thumbAdapter.notifyItemChanged(position, "pay_selected")
        }
        activity.binding.pager.setCurrentItem(position, false)
    }
}
