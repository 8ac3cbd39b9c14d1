package app.flow2

import android.animation.ValueAnimator
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkCreatingActivity

/**
 * Update listener for an integer progress animation (0 to 100): shows the
 * value as a percentage and sets the cover view's width to the same share
 * of [maxWidth].
 */
class ProgressAnimationListener2(
    private val activity: ArtworkCreatingActivity,
    private val maxWidth: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an Int animator such as ValueAnimator.ofInt; a float animator throws
        // ClassCastException.
        val progress = animation.animatedValue as Int
        val viewBinding = activity.binding

        // Show the progress as a percentage.
        viewBinding.titleView.text = "$progress%"

        // Share of maxWidth matching the progress, truncated to an Int.
        val newWidth = (progress * 1.0f / 100 * maxWidth).toInt()

        // Example: progress 50 with maxWidth 300 gives a width of 150.
        val layoutParams = viewBinding.coverImage.layoutParams
        layoutParams.width = newWidth
        // Assigning the params back is what makes the view lay out again with the new width.
        viewBinding.coverImage.layoutParams = layoutParams
    }
}
