/*
 * Drives a percent animation on the creating screen, showing the value as text and widening the
 * cover image to that share of totalWidth.
 */
package app.flow2

import android.animation.ValueAnimator
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkCreatingActivity

class ProgressAnimationListener(private val activity: ArtworkCreatingActivity, private val totalWidth: Int) :
    ValueAnimator.AnimatorUpdateListener  {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val percent = animator.animatedValue as Int
        activity.binding.titleView.text = "$percent%"
        // The float factor avoids integer division; for example, 40% of 500 gives 200, while 40 /
        // 100 in ints would give 0.
        val width = (1.0f * percent / 100 * totalWidth).toInt()
        val params = activity.binding.coverImage.getLayoutParams()
        params.width = width
        activity.binding.coverImage.setLayoutParams(params)
    }
}
