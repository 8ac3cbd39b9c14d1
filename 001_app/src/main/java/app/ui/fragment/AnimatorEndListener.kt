/*
 * Expands the owning fragment's app bar with animation once an animator finishes; start, cancel
 * and repeat events are ignored.
 */
package app.ui.fragment

import android.animation.Animator

class AnimatorEndListener(private val owner: DiscoverFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        owner.binding.appBar.setExpanded(true, true)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
