/*
 * Extends AppBarLayout's default behavior so that it remembers whether the most recent nested
 * pre-scroll moved down, and onNestedPreFling reads that flag. The fling method returns false, so
 * it never reports a fling as consumed.
 */
package com.pelnoren.club.app.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

class FlingBehavior(context: Context?, attrs: AttributeSet?) :
    AppBarLayout.Behavior(context, attrs) {

    /**
     * Set on every nested pre-scroll; it is true only for a positive dy, so a zero dy counts as
     * not moving down.
     */
    private var scrollingDown = false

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
        scrollingDown = dy > 0
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        var fy = velocityY

        // Flip the fling direction when it disagrees with the last scroll direction.
        if (fy > 0 && !scrollingDown || fy < 0 && scrollingDown) {
            fy *= -1
        }
        if (target is RecyclerView && fy < 0) {
            val recyclerView = target
            recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0))
        }
        // False tells the coordinator that this behavior did not consume the fling, so the default
        // fling handling still runs.
        return false
    }
}
