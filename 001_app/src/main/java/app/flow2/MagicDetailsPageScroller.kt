/*
 * Moves the magic details screen to a given page. It first shifts the thumbnail selection, then
 * either jumps the pager straight to the page or animates the change by fake-dragging it.
 */
package app.flow2

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.ui.FakeDragAnimatorListener
import app.ui.FakeDragListener
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity
import kotlin.jvm.internal.Ref.IntRef

internal class MagicDetailsPageScroller(
    private val activity: MagicDetailsActivity,
    private val position: Int,
) {
    fun scroll() {
        val adapter = activity.mThumbImgListAdapter
        val currentSelectedPosition = adapter.selectedPosition
        // Skipped when the page is already selected or the position is outside the thumbnail data;
        // the pager below still moves in either case.
        if (currentSelectedPosition != position && position in adapter.data.indices) {
            adapter.notifyItemChanged(currentSelectedPosition, "pay_selected")
            adapter.selectedPosition = position
            adapter.notifyItemChanged(position, "pay_selected")
        }
        // With zero width, the drag distance below would be 0, so jump without animation.
        if (activity.binding.pager.width == 0) {
            activity.binding.pager.setCurrentItem(position, false)
            return
        }
        // Animate the page change by fake-dragging the pager over the pixel distance.
        val pager = activity.binding.pager
        val interpolator = LinearInterpolator()
        // A signed pixel distance: going from page 1 to page 3 on a 1080-pixel pager gives 2160,
        // and moving backward gives a negative value.
        val value = (position - pager.currentItem) * pager.width
        val animator = ValueAnimator.ofInt(0, value)
        // Holds the last animated value between update callbacks.
        val previousValue = IntRef()
        animator.addUpdateListener(FakeDragAnimatorListener(previousValue, pager))
        animator.addListener(FakeDragListener(pager))
        animator.interpolator = interpolator
        animator.duration = 300L
        animator.start()
    }
}
