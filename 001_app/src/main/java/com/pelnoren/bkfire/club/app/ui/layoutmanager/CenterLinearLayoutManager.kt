/*
 * A horizontal, non-reversed linear layout manager whose smooth scrolls use a nested scroller that
 * stops with the target item centered and moves at a speed tied to screen density.
 */
package com.pelnoren.bkfire.club.app.ui.layoutmanager

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, HORIZONTAL, false) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        // A new scroller is built for each call, and the state argument is not used.
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
            .apply {
                targetPosition = position
            }
        startSmoothScroll(smoothScroller)
    }

    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        // Scrolls so that the target view's center lines up with the box's center
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            val viewHalfSize = (viewEnd - viewStart) / 2
            val viewCenter = viewStart + viewHalfSize

            val boxHalfSize = (boxEnd - boxStart) / 2
            val boxCenter = boxStart + boxHalfSize

            // For example, a view at 100..300 in a box at 0..1000 has its center at 200 against
            // the box center at 500, so it returns 300 and shifts the view 300px. Halves are
            // truncated for odd sizes.
            return boxCenter - viewCenter
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // This is milliseconds per pixel, so at 400 dpi each pixel takes 0.25 ms.
            return 100f / displayMetrics.densityDpi
        }
    }
}
