/*
 * Drives a ViewPager2 fake drag from an integer ValueAnimator: each frame drags by the change
 * since the previous frame, tracked in the shared IntRef. A fake drag must already be begun, as
 * FakeDragListener does.
 */
package app.ui

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class FakeDragAnimatorListener(private val previousValue: Ref.IntRef, private val viewPager: ViewPager2): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(va: ValueAnimator) {
        val currentValue = va.animatedValue as Int
        // For example, previous 100 and current 130 give 30, which is passed as -30.
        val currentPxToDrag = (currentValue - previousValue.element).toFloat()
        viewPager.fakeDragBy(-currentPxToDrag)
        previousValue.element = currentValue
    }
}
