/*
 * onNestedPreScroll records whether the last pre-scroll moved down. onNestedFling makes the
 * velocity's sign agree with that direction and, for RecyclerView targets, recomputes consumed
 * before calling super.
 */
package com.pelnoren.bkfire.club.app.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

class FlingBehavior(context: Context?, attrs: AttributeSet?) :
    AppBarLayout.Behavior(context, attrs) {
    val minChildPosition = 3
    var isScrollingDown = false
    override fun onNestedFling(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        var newVelocityY = velocityY
        // A positive velocity after an upward pre-scroll, or a negative one after a downward
        // pre-scroll, is negated, so 800 after dy -10 becomes -800.
        if ((newVelocityY > 0 && !isScrollingDown) || (newVelocityY < 0 && isScrollingDown)) {
            newVelocityY *= (-1)
        }
        var newConsumed = consumed
        if (target is RecyclerView && newVelocityY < 0) {
            val firstChild = target.getChildAt(0)
            val childAdapterPosition = target.getChildAdapterPosition(firstChild)
            // For an upward fling, consumed becomes true only when the first attached row is past
            // adapter position 3, so positions 0 to 3 report the fling as unconsumed.
            newConsumed = childAdapterPosition > minChildPosition
        }
        return super.onNestedFling(
            coordinatorLayout,
            child,
            target,
            velocityX,
            newVelocityY,
            newConsumed
        )
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        isScrollingDown = dy > 0
    }
}
