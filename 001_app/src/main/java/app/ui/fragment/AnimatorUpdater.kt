/*
 * Drives either an app bar offset or an overlay fade from one animator listener. The target is
 * cast on every frame according to kind, so a target that does not match kind fails with
 * ClassCastException at the first update.
 */
package app.ui.fragment

import android.animation.ValueAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import v6.StyleChangeFragmentView

/**
 * Shared animator listener: [kind] 0 moves an [AppBarLayout.Behavior] offset,
 * any other value fades the overlay of a [StyleChangeFragmentView].
 */
class AnimatorUpdater(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val behavior = target as CoordinatorLayout.Behavior<*>
                val intValue = animator.animatedValue as Int
                (behavior as AppBarLayout.Behavior).setTopAndBottomOffset(intValue)
            }

            else -> {
                val this_run = target as StyleChangeFragmentView
                val floatValue = animator.animatedValue as Float
                // Alpha is the fraction scaled to 0–255 and truncated, e.g. 0.5 gives 127;
                // currentAlpha keeps the unscaled fraction.
                this_run.overlayDrawable.setAlpha((255.0f * floatValue).toInt())
                this_run.currentAlpha = floatValue
            }
        }
    }
}
