/*
 * Brackets an animation with a ViewPager2 fake drag, beginning it on start and ending it on end,
 * so that fakeDragBy calls made during the animation take effect.
 */
package app.ui

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2

class FakeDragListener(private val viewPager: ViewPager2): Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        viewPager.endFakeDrag()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        viewPager.beginFakeDrag()
    }
}
