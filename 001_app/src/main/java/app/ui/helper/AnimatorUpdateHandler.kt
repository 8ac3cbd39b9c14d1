package app.ui.helper

import android.animation.ValueAnimator

import com.pelnoren.bkfire.club.app.ui.widget.RedrawStrengthView
import com.google.android.material.textfield.ClearTextEndIconDelegate

/**
 * kind 0 expects a RedrawStrengthView and an Int animated value; any other kind expects ClearTextEndIconDelegate and a
 * Float. A mismatch throws ClassCastException.
 */
class AnimatorUpdateHandler(
    private val target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val view = target as RedrawStrengthView
                // 更新进度
                view.seekBar.progress = (animation.animatedValue as Int)
                view.refreshProgress()
            }
            else -> {
                val view = target as ClearTextEndIconDelegate
                view.endIconView.apply {
                    alpha = (animation.animatedValue as Float)
                }
            }
        }
    }

}
