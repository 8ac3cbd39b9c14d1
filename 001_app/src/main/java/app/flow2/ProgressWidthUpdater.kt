/*
 * On each animator frame, shows the current percentage in the title text and resizes the progress
 * bar to that share of totalWidth.
 */
package app.flow2

import android.animation.ValueAnimator
import app.databinding.ProgressBannerBinding
import com.pelnoren.bkfire.club.app.ui.activity.MagicCreatingActivity

class ProgressWidthUpdater(
    private val activity: MagicCreatingActivity,
    private val totalWidth: Int,
) : ValueAnimator.AnimatorUpdateListener {
    public override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values; any other type fails this cast with
        // ClassCastException.
        activity.binding.titleText.setText("${animation.getAnimatedValue() as Int}%")
        // The animated value is a percentage of the full bar width.
        val width = ((animation.getAnimatedValue() as Int) * 1.0f / 100 * totalWidth).toInt()
        val params = activity.binding.progressBar.getLayoutParams()
        params.width = width
        // Setting the params again makes the bar lay out at the new width.
        activity.binding.progressBar.setLayoutParams(params)
    }
}
